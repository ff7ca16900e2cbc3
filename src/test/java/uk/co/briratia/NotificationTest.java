/*
 * Robolectric tests of the daily-quote notification. The settings screen's time picker and switch
 * write "hour", "minute" and "notificationAlert" to the default shared preferences and set one
 * RTC_WAKEUP alarm. AlarmExpireService posts notification 0 with the quote for the day of the year
 * and sets the next alarm. AlarmInitReceiver sets the alarm again on boot, time-zone and date
 * broadcasts. AlarmHelper keeps an expire alarm and a notify alarm that can be cancelled
 * separately. Every check reads the alarms back through the shadow AlarmManager.
 */
package uk.co.briratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.briratia.Fixtures.serve;
import static uk.co.briratia.Fixtures.waitFor;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.briratia.MainActivity;
import com.briratia.model.Quotes;
import com.briratia.notification.AlarmExpireService;
import com.briratia.notification.AlarmHelper;
import com.briratia.notification.AlarmInitReceiver;
import com.briratia.utills.ParseContent;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11 to 15: the notification settings, the daily quote, its alarm and the reschedule. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AlarmManager alarms = app.getSystemService(AlarmManager.class);
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Null when nothing is scheduled, which the tests use to mean "no alarm".
	 */
	private ScheduledAlarm alarm() {
		return shadowOf(alarms).peekNextScheduledAlarm();
	}

	/** This minute, to the millisecond, as the app reads the clock. */
	private static Calendar thisMinute() {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis());
		// Zeroing seconds and milliseconds gives the exact trigger time an hour and minute map to;
		// for example 14:37:52.310 becomes 14:37:00.000.
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
		return now;
	}

	private static MainActivity settings() {
		MainActivity activity = MainActivityTest.offline();
		activity.findViewById(R.id.llMainSettings).performClick();
		// The flush makes the settings fragment's views exist before the tests look them up.
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity;
	}

	private static void pickTime(MainActivity activity, int hour, int minute) {
		activity.findViewById(R.id.llSelctTime).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		// Pressing the positive button through the dialog's own onClick hands the picked time to
		// the app's listener, just as a user's tap would.
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void pickedTimeIsShownKeptAndScheduledWhileTheSwitchIsOn() {
		MainActivity activity = settings();
		TextView time = activity.findViewById(R.id.tvSelectTime);
		ToggleButton toggle = activity.findViewById(R.id.tbNotification);
		assertEquals("Select Time", time.getText().toString());
		pickTime(activity, 21, 5);
		assertEquals("9:05 PM", time.getText().toString());
		assertEquals(21, preferences.getInt("hour", -1));
		assertEquals(5, preferences.getInt("minute", -1));
		// With the switch still off, picking a time only stores it.
		assertNull(alarm());

		Calendar now = thisMinute();
		// The current minute is not after now, so the app has to push it to tomorrow.
		pickTime(activity, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		toggle.setChecked(true);
		// The default false means the assert only passes if true was really written.
		assertTrue(preferences.getBoolean("notificationAlert", false));
		now.add(Calendar.DATE, 1); // a time not after now lands tomorrow
		assertEquals(now.getTimeInMillis(), alarm().triggerAtTime);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm().type);

		now = thisMinute();
		now.add(Calendar.MINUTE, 2);
		pickTime(activity, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		assertEquals(now.getTimeInMillis(), alarm().triggerAtTime);
		// A size of 1 shows that picking again replaced the earlier alarm instead of adding a
		// second one.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

		toggle.setChecked(false);
		// The default true means the assert only passes if false was really written.
		assertFalse(preferences.getBoolean("notificationAlert", true));
		assertNull(alarm());
	}

	@Test
	public void switchingOnWithoutATimeAsksForOne() {
		MainActivity activity = settings();
		ToggleButton toggle = activity.findViewById(R.id.tbNotification);
		// Fresh preferences hold no hour or minute, so the app must refuse, show a toast and turn
		// the switch back off.
		toggle.setChecked(true);
		assertEquals("Please Select time", ShadowToast.getTextOfLatestToast());
		assertFalse(toggle.isChecked());
		assertFalse(preferences.getBoolean("notificationAlert", false));
		assertNull(alarm());
	}

	@Test
	public void alarmPostsTheDaysKeptQuoteThatOpensTheApp() throws Exception {
		serve("quotes.example/quotes.tsv", "One\tAnn\nTwo\tBob\n");
		Robolectric.buildActivity(MainActivity.class).setup();
		// The launch keeps the fetched quotes under "quotes"; the test waits until they are there.
		waitFor(() -> preferences.contains("quotes"));
		preferences.edit().putInt("hour", 8).putInt("minute", 0).putBoolean("notificationAlert", true).commit();
		new AlarmHelper(app).setExpireAlarm(1);
		Intent fired = shadowOf(alarm().operation).getSavedIntent();
		// The test cancels this alarm after saving its intent, so the alarm it reads later is the
		// one the service sets.
		alarms.cancel(alarm().operation);
		Robolectric.buildService(AlarmExpireService.class, fired).create().startCommand(0, 1);

		int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
		// With two served quotes, day d gives index (d-1) % 2. Day 45 gives 44 % 2 = 0, which is
		// "One", matching the odd-day test.
		assertEquals(day % 2 == 1 ? "One" : "Two", shadowOf(notification).getContentText());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		// The next alarm takes the stored hour of 8. getHours reads it in the default time zone.
		assertEquals(8, new java.util.Date(alarm().triggerAtTime).getHours());

		MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
		ViewPager pager = opened.findViewById(R.id.vpHome);
		waitFor(() -> pager.getAdapter() != null);
		// The notification's intent opens the pager on page day-1, so day 1 shows page 0. The
		// adapter only arrives later, so the test waits for it.
		assertEquals(day - 1, pager.getCurrentItem());
	}

	@Test
	public void alarmWithNoKeptQuotesPostsAShippedQuote() {
		preferences.edit().putBoolean("notificationAlert", true).commit();
		Robolectric.buildService(AlarmExpireService.class).create();
		// With no "quotes" kept, the expected text comes from the same parse with an empty
		// starting list. For example, day 200 with 30 quotes gives index 199 % 30 = 19.
		ArrayList<Quotes> shipped = new ParseContent().parseQuotes(app, new ArrayList<Quotes>());
		int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
		assertEquals(shipped.get((day - 1) % shipped.size()).getQuote(), shadowOf(notification).getContentText());
		// No hour is stored, so the next alarm falls at hour 12.
		assertEquals(12, new java.util.Date(alarm().triggerAtTime).getHours());
	}

	@Test
	public void bootTimeZoneAndDateChangesSetTheAlertAgain() {
		preferences.edit().putInt("hour", 7).putInt("minute", 30).putBoolean("notificationAlert", true).commit();
		for (String action : new String[] { Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIMEZONE_CHANGED,
				Intent.ACTION_DATE_CHANGED }) {
			app.sendBroadcast(new Intent(action));
			// Idling the main looper delivers the broadcast before the alarm is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(action, 30, new java.util.Date(alarm().triggerAtTime).getMinutes());
			// Cancelling after each action lets the next action's alarm be checked on its own.
			alarms.cancel(alarm().operation);
		}
		// Any other action, here screen-on, must schedule nothing.
		new AlarmInitReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
		assertNull(alarm());
	}

	@Test
	public void expireAlarmFiresAMinuteEarlyAndCancelsAlone() {
		AlarmHelper helper = new AlarmHelper(app);
		long before = Calendar.getInstance().getTimeInMillis();
		helper.setExpireAlarm(5);
		long ahead = alarm().triggerAtTime - before;
		// setExpireAlarm(5) fires 4 minutes ahead. The 5 seconds of slack cover the time between
		// reading before and scheduling.
		assertTrue(String.valueOf(ahead), ahead >= 4 * 60000 && ahead < 4 * 60000 + 5000);
		helper.setNotifyAlarm(before + 3600000L);
		assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
		helper.cancelExpireAlarm();
		// Only the notify alarm, one hour ahead, survives cancelExpireAlarm.
		assertEquals(before + 3600000L, alarm().triggerAtTime);
	}
}
