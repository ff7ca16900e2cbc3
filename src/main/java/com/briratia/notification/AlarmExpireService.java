/*
 * Posts the daily quote notification from onCreate, then stops itself and asks
 * AlarmUtils.setNextAlert to schedule the next alert. The quote comes from the list saved in
 * default shared preferences, or from the bundled list when that is empty, and is picked by day of
 * year. Tapping the notification opens MainActivity with that day attached. Because all the work
 * sits in onCreate, it runs once for each new service instance, and onStartCommand only logs.
 */
package com.briratia.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.briratia.MainActivity;
import com.briratia.model.Quotes;
import com.briratia.utills.AppLog;
import com.briratia.utills.ParseContent;

import java.util.ArrayList;
import java.util.Calendar;

import uk.co.briratia.R;

/** Shows the quote of the day as a notification and schedules the next alert. */
public class AlarmExpireService extends Service {
	private static final String TAG = "AlarmExpireService";
	private SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
	
		ConnectivityManager conManager = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(this, MainActivity.class);
		// If MainActivity is already in the task, the activities above it are cleared and that
		// instance receives the intent.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Day of year runs from 1 to 365, or 366 in a leap year; the same value goes to
		// MainActivity as the "day" extra and chooses the quote text below.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		notificationIntent.putExtra("fromNotification", true);
		notificationIntent.putExtra("day", day);
		// FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with request code
		// 0, so a tap always delivers the latest day value.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// The vibration pattern alternates off and on periods in milliseconds, starting with a
		// delay: wait 1 s, vibrate 1 s, pause 1 s, vibrate 1 s, then a final 1 s off entry.
		NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle(getString(R.string.app_name))
				.setSound(alarmSound).setAutoCancel(true).setWhen(when).setContentIntent(pendingIntent)
				.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });
		
		
		ArrayList<Quotes> quoteList = new ArrayList<Quotes>();
		ParseContent parseContent = new ParseContent();
		// The value returned by parseQuotesFromService replaces quoteList; it is given the stored
		// "quotes" string, or "" when that key was never saved.
		quoteList = parseContent.parseQuotesFromService(
				PreferenceManager.getDefaultSharedPreferences(this).getString("quotes", ""),
				quoteList);
		// With no quotes kept, the ones in res/raw/quotes are used, as on the home screen.
		if (quoteList.isEmpty())
			parseContent.parseQuotes(this, quoteList);
		// Day 1 takes the first quote, and a list shorter than the year starts again.
		mNotifyBuilder.setContentText(quoteList.get((day - 1) % quoteList.size()).getQuote());
		// The notification id is fixed at 0, so each day's post replaces the previous one instead
		// of stacking.
		notificationManager.notify(0, mNotifyBuilder.build());
		stopSelf();
		// calculateAlarm moves a time at or before the current minute to the next day, so calling
		// this as the alert fires sets tomorrow's alert at the stored hour and minute (12:00 by
		// default), or cancels it when notificationAlert is off.
		AlarmUtils.setNextAlert(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLog.Log(TAG, "On start command");
	
		// START_STICKY asks the system to recreate the service if its process is killed while
		// started, and a recreation runs onCreate again.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(final Intent intent) {
		// Returning null refuses binding, so the service can only be started.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
