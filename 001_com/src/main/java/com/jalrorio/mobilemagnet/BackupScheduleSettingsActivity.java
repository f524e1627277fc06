/*
 * Screen that hosts the AlarmSchedule preference fragment for editing when backups run, either on
 * its own or as a step of a setup wizard chosen by the "wizard" extra. In wizard mode, back
 * returns to ContentTypeSettingsActivity and the save button advances startupStage from 1 to 2 and
 * opens MainActivity, with the "mode" extra passed along both ways; outside the wizard, saving
 * only closes the screen. onPause reads the current schedule and re-arms the alarm on every route,
 * so edits take effect when the screen leaves the foreground.
 */
package com.jalrorio.mobilemagnet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardania.mediaextractor.utils.DateUtils2;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BackupScheduleSettingsActivity extends BaseActivity
{

	private String
			mode =
			"backup";
	boolean isWizard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra returns null when no "mode" extra was sent, which replaces the "backup"
		// default and is then passed on as null.
		mode = getIntent().getStringExtra("mode");
		String s = "mode is " + mode;
		isWizard = getIntent().getBooleanExtra("wizard", false);
		if (isWizard)
		{
			setContentView(R.layout.hl_setup_pref_window);
			((TextView) findViewById(R.id.backup_items_step)).setText(R.string.hl_step_two);
			((TextView) findViewById(R.id.backup_status_0))
					.setText(R.string.hl_settings_schedule_title);
			((TextView) findViewById(R.id.backup_status_1)).setText(R.string.hl_settings_schedule);
		} else
		{
			setContentView(R.layout.hl_pref_window);
		}
        setupActionBar();
        registerUsageReceiver();
		// Both layouts need a displayPrefs container and a close button, as neither lookup here is
		// null-checked; only the wizard's back button is.
		getFragmentManager().beginTransaction()
				.replace(R.id.displayPrefs, new AlarmSchedule()).commit();
        Button close = (Button) findViewById(R.id.close);
        close.setText(R.string.hl_save_schedule);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				long prevScheduled = AlarmSchedule.getPreviousScheduledTime(
                        BackupScheduleSettingsActivity.this);
                String
                        s =
                        "prev scheduled backup " + ((prevScheduled != 0) ? DateFormat
                                .getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
                                        Locale.getDefault())
                                .format(DateUtils2.normalizeDate(prevScheduled)) : "never");
				completeSetup();
			}
		});
		if (isWizard)
		{
			Button back = (Button) findViewById(R.id.back);
			if (back != null)
			{
				back.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						buildUsageFilter();
					}
				});
			}
		}

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// A wizard run where setBackupSchedule is already true skips this step at once through
		// completeSetup.
		if (isWizard && sharedPref.getBoolean("setBackupSchedule", false))
		{
			completeSetup();
		} else if (isWizard)
		{
			String def = "";
			if (sharedPref.getString("pref_scheduleTime", def).isEmpty())
			{
				// default to an hour from now, rounded down to a 5-minute mark
				Date date = new Date();
				// Example: at 14:37:20 this adds an hour to reach 15:37:20, then integer division
				// and multiplication by 300000 ms drop it to 15:35:00.
				date.setTime((date.getTime() + (60 * 60 * 1000)) / (5 * 60 * 1000) * (5 * 60 * 1000));
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int minute = cal.get(Calendar.MINUTE);
				String time = String.format("%02d:%02d", hour, minute);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString("pref_scheduleTime", time);
				editor.commit();
			}
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendFinishAllBroadcast();
				}
			});
		}
	}

	@Override
	protected void onPause() {
				// Re-arming on each pause, including the pause that follows finish(), applies any
				// schedule edit made in the fragment without a separate save step.
				long nextBackup = AlarmSchedule.getNextScheduledTime(BackupScheduleSettingsActivity.this);
				MainActivity.scheduleAlarm(BackupScheduleSettingsActivity.this, nextBackup, 0, false,
						false, false);
						super.onPause();

	}

	@Override
	protected void onResume() {
        super.onResume();
	}

	@Override
	public void onBackPressed() {
		if (isWizard)
		{
			buildUsageFilter();
		} else
		{
			super.onBackPressed();
		}
	}

	private void buildUsageFilter()
	{
		Intent intent = new Intent(getApplicationContext(), ContentTypeSettingsActivity.class);
		intent.putExtra("wizard", true);
		intent.putExtra("mode", mode);
		startActivity(intent);
		finish();
	}

	private void completeSetup()
	{
		if (isWizard)
		{
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			// Only stage 1 advances to 2, so a repeated pass leaves a later stage unchanged.
			if (sp.getInt("startupStage", 0) == 1)
			{
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt("startupStage", 2);
				editor.commit();
			}

			Intent launchActivity = new Intent();
			launchActivity.setClass(this, MainActivity.class);
			launchActivity.putExtra("mode", mode);
			startActivity(launchActivity);
        }
		finish();
	}

	@Override
	protected void onDestroy() {
        // Pairs with registerUsageReceiver in onCreate.
        unregisterUsageReceiver();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so all menu selections count as handled; only Home acts, by
		// broadcasting a finish-all.
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				sendFinishAllBroadcast();
				break;
		}
		return true;
    }
}
