package com.briratia.notification;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import com.briratia.utills.AppLog;

/**
 * Reschedules the daily alert after boot, time zone change or date change.
 */
public class AlarmInitReceiver extends BroadcastReceiver {

	private static final String TAG = "AlarmInitReceiver";

	/**
	 * Alarms set using AlarmManager are lost when the phone reboots or the
	 * time zone changes, so the next alert is set again on these broadcasts.
	 */
	@Override
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();

		AppLog.Log(TAG, "OnReceive");

		ContentResolver resolver = context.getContentResolver();
		// Without a resolver nothing is rescheduled, and the failure is only logged.
		if (resolver == null) {
			AppLog.Log(TAG, "AlarmInitReceiver: FAILURE" + " unable to get content resolver.  Alarms inactive.");
		} else {

			// All three actions lead to the same reschedule. Any other action is ignored.
			if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {

				AlarmUtils.setNextAlert(context);
			}
			if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
				AlarmUtils.setNextAlert(context);

			}
			// A date change also reschedules, so the alert follows the stored hour and minute.
			if (action.equals(Intent.ACTION_DATE_CHANGED)) {
				AlarmUtils.setNextAlert(context);

			}
		}
	}
}
