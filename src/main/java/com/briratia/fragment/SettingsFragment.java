/*
 * Lets the user pick a notification time and switch notifications on or off, storing hour, minute
 * and notificationAlert in the default SharedPreferences. A missing hour, read as -1, means no
 * time has been chosen. Picking a time saves it and reschedules through AlarmUtils.setNextAlert
 * when the toggle is on. Turning the toggle on needs a saved time, and turning it off cancels
 * through AlarmHelper.
 */
package com.briratia.fragment;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.briratia.base.BaseFragment;
import com.briratia.notification.AlarmHelper;
import com.briratia.notification.AlarmUtils;
import com.briratia.utills.AndyUtils;

import java.util.Calendar;

import uk.co.briratia.R;

public class SettingsFragment extends BaseFragment implements
		CompoundButton.OnCheckedChangeListener {
	private ToggleButton tbSelectTime;
	private TextView tvSelectTime;
	/**
	 * Both are set in onActivityCreated, so onClick and onCheckedChanged depend on it having run
	 * first.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container,
				false);
		tbSelectTime = (ToggleButton) view.findViewById(R.id.tbNotification);
		tvSelectTime = (TextView) view.findViewById(R.id.tvSelectTime);
		view.findViewById(R.id.llSelctTime).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		editor = preferences.edit();
		// -1 marks an unsaved hour; a saved 7 and 30, for example, are formatted together by
		// AlarmUtils.formatTime, and minute falls back to 0.
		if (preferences.getInt("hour", -1) != -1) {
			tvSelectTime.setText(AlarmUtils.formatTime(activity,
					preferences.getInt("hour", 0),
					preferences.getInt("minute", 0)));
		} else
			tvSelectTime.setText("Select Time");
		if (preferences.getBoolean("notificationAlert", false))
			tbSelectTime.setChecked(true);
		else
			tbSelectTime.setChecked(false);
		// Attached only after setChecked restores the saved state, so that restoring it does not
		// trigger onCheckedChanged, which would save the flag again or reschedule.
		tbSelectTime.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llSelctTime:
			// The picker opens at the saved time, or at the current hour and minute if none is
			// saved; the final false selects 12-hour display.
			TimePickerDialog mTimePicker = new TimePickerDialog(
					activity,
					new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker timePicker,
								int selectedHour, int selectedMinute) {
							tvSelectTime
									.setText(AlarmUtils
											.formatTime(activity, selectedHour,
													selectedMinute));
							editor.putInt("hour", selectedHour);
							editor.putInt("minute", selectedMinute);
							// commit writes synchronously, so the new hour and minute are stored
							// before setNextAlert is called.
							editor.commit();
							// The alarm is rescheduled only while the toggle is on; otherwise the
							// time is just stored.
							if (tbSelectTime.isChecked())
								AlarmUtils.setNextAlert(activity);
						}
					},
					preferences.getInt("hour", Calendar.getInstance().get(
							Calendar.HOUR_OF_DAY)),
					preferences.getInt("minute", Calendar.getInstance().get(
							Calendar.MINUTE)), false);

			mTimePicker.setTitle("Select time");
			mTimePicker.show();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AlarmHelper alarmHelper = new AlarmHelper(activity);
		if (isChecked) {
			// With no saved time the toggle is switched back off. That setChecked(false) calls
			// this method again with isChecked false, which stores false and cancels the alarm.
			if (preferences.getInt("hour", -1) == -1) {
				AndyUtils.showToast("Please Select time", activity);
				tbSelectTime.setChecked(false);
			} else {
				editor.putBoolean("notificationAlert", true);
				editor.commit();
				AlarmUtils.setNextAlert(activity);
			}
		} else {
			// Turning off stores false and then cancels the scheduled alarm.
			editor.putBoolean("notificationAlert", false);
			editor.commit();
			alarmHelper.cancelNotifyAlarm();
		}
	}
}
