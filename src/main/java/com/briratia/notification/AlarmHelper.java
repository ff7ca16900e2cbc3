/*
 * Wraps AlarmManager to schedule and cancel wake-up alarms that start AlarmExpireService. Two
 * PendingIntents share that target but use request codes 0 and 1, so the notify alarm and the
 * expire alarm are set and cancelled independently. Each getter builds an equal intent again,
 * which is how a later cancel finds the alarm that an earlier set registered.
 */
package com.briratia.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.briratia.utills.AppLog;

import java.util.Calendar;

public class AlarmHelper {

	private static final String TAG = "TAG";
	public static final String ALARM_ALERT_ACTION = "com.android.alarmclock.ALARM_ALERT";
	private AlarmManager alarmManager;
	
	private Context context;

	public AlarmHelper(final Context context) {
		this.context = context;
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * milliSecond is an absolute wall-clock time that RTC_WAKEUP wakes the device for; cancelling
	 * first leaves at most one notify alarm pending.
	 */
	public void setNotifyAlarm(Long milliSecond) {

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(milliSecond);

		AppLog.Log(TAG, " Setting Calender:" + cal.get(Calendar.DAY_OF_MONTH) + "   " + cal.get(Calendar.HOUR_OF_DAY)
				+ "   " + cal.get(Calendar.MINUTE) + cal.get(Calendar.SECOND) + "   " + cal.getTime());
		PendingIntent pendingAlarmintent = getNotifyPendingIntent();
		alarmManager.cancel(pendingAlarmintent);
		alarmManager.set(AlarmManager.RTC_WAKEUP, milliSecond, pendingAlarmintent);
	}

	public void cancelNotifyAlarm() {
		PendingIntent pendingAlarmintent = getNotifyPendingIntent();
		alarmManager.cancel(pendingAlarmintent);
	}

	/**
	 * This has the same target as getExpirePendingIntent but another request code, so setting or
	 * cancelling one leaves the other.
	 */
	private PendingIntent getNotifyPendingIntent() {
		Intent intentAlarm = new Intent(context, AlarmExpireService.class);
		return PendingIntent.getService(context, 0, intentAlarm, 0);
	}

	/**
	 * The alarm fires min - 1 minutes from now: for min = 5 it goes off after 4 minutes, and for
	 * min = 1 at the current time. Both alarms start the same service, so expiry also posts the
	 * quote notification.
	 */
	public void setExpireAlarm(int min) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, min - 1);
		PendingIntent pendingAlarmintent = getExpirePendingIntent();
		alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingAlarmintent);
	}

	public void cancelExpireAlarm() {
		PendingIntent pendingAlarmintent = getExpirePendingIntent();
		alarmManager.cancel(pendingAlarmintent);
	}

	private PendingIntent getExpirePendingIntent() {
		Intent intentAlarm = new Intent(context, AlarmExpireService.class);
		return PendingIntent.getService(context, 1, intentAlarm, 0);
	}
}
