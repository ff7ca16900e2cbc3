package com.briratia.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import com.briratia.utills.AppLog;

import java.util.Calendar;

/**
 * Alarm Utility provide with clock utility functions.
 */
public class AlarmUtils {
	private static final String TAG = "TAG";
	/**
	 * For example, 21:05 formats as "9:05 PM" here and "21:05" with M24.
	 */
	private static final String M12 = "h:mm aa";
	private static final String M24 = "k:mm";

	/**
	 * Formats the next occurrence of hour:minute using the device's 12/24 hour setting.
	 */
	public static String formatTime(final Context context, int hour, int minute) {
		Calendar calendar = calculateAlarm(hour, minute);
		return formatTime(context, calendar);
	}

	/**
	 * Format given time as per the device's 12/24 hour setting
	 * 
	 * @param context
	 * @param calendar
	 * @return
	 */
	static String formatTime(final Context context, Calendar calendar) {
		String format = get24HourMode(context) ? M24 : M12;
		return calendar == null ? "" : (String) DateFormat.format(format, calendar);
	}

	/**
	 * Function used to calculate actual date time from hour and minute
	 * 
	 * @param hour
	 * @param minute
	 * @return
	 */
	static Calendar calculateAlarm(int hour, int minute) {
		// start with now
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
		int nowMinute = calendar.get(Calendar.MINUTE);

		// Reading month, date and year and setting them back leaves the calendar unchanged.
		int month = calendar.get(Calendar.MONTH);

		calendar.set(Calendar.MONTH, month);
		int day = calendar.get(Calendar.DATE);

		calendar.set(Calendar.DATE, day);
		int year = calendar.get(Calendar.YEAR);
		calendar.set(Calendar.YEAR, year);

		// if alarm is behind current time, advance one day
		if (hour < nowHour || hour == nowHour && minute <= nowMinute) {
			// An equal hour and minute counts as past. At 12:30, a request for 12:30 lands
			// tomorrow and a request for 12:31 lands today.
			calendar.add(Calendar.DATE, 1);
		}
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		// Seconds and milliseconds are zeroed so the alarm fires exactly on the minute.
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar;
	}

	static boolean get24HourMode(final Context context) {
		return android.text.format.DateFormat.is24HourFormat(context);
	}

	/**
	 * Schedules the notification alarm for the stored hour and minute if
	 * notifications are enabled, otherwise cancels it.
	 * 
	 * @param context
	 */
	public static void setNextAlert(final Context context) {
		// With nothing stored, the alert time defaults to 12:00 and notifications default to off.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		AlarmHelper helper = new AlarmHelper(context);
		Calendar calendar = Calendar.getInstance();
		// Only the time in milliseconds is taken from calculateAlarm, and it is copied into a
		// fresh calendar.
		calendar.setTimeInMillis(
				calculateAlarm(preferences.getInt("hour", 12), preferences.getInt("minute",0)).getTimeInMillis());

		AppLog.Log(TAG, "Next Alert" + calendar.get(Calendar.DATE));
		if (preferences.getBoolean("notificationAlert", false)) {
			AppLog.Log(TAG, "DATE " + calendar.get(Calendar.DATE));
			AppLog.Log(TAG, "MONTH " + calendar.get(Calendar.MONTH));
			AppLog.Log(TAG, "YEAR " + calendar.get(Calendar.YEAR));
			AppLog.Log(TAG, "HOUR " + calendar.get(Calendar.HOUR_OF_DAY));
			AppLog.Log(TAG, "MINUTE " + calendar.get(Calendar.MINUTE));
			helper.setNotifyAlarm(calendar.getTimeInMillis());
		} else {
			// When notifications are off, any pending notify alarm is removed.
			helper.cancelNotifyAlarm();
		}
	}
}
