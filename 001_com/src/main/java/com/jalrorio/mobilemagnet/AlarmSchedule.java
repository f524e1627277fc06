/*
 * Provides the backup schedule settings screen and the static helpers that read the same settings.
 * The fragment loads the schedule preferences from XML and shows the time, weekday or day-of-month
 * entries that fit the chosen schedule type. It broadcasts within the app when the type switches
 * between Manual and a timed schedule. It listens for preference changes only between onResume and
 * onPause. The static methods read the default SharedPreferences keys to compute the next and
 * previous run times in epoch milliseconds, read the Wi-Fi and charging flags, and build a
 * readable summary.
 */
package com.jalrorio.mobilemagnet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;

import java.util.Calendar;

public class AlarmSchedule extends PreferenceFragment
    implements SharedPreferences.OnSharedPreferenceChangeListener {
	 
	/**
	 * Set once the list's padding and dividers have been cleared, so onResume does this only once
	 * per fragment instance. It stays false while getView() is null, so the next resume tries
	 * again.
	 */
	public boolean paddingApplied;
	
	/**
	 * Kept as fields because updatePreferenceVisibility removes these from the screen.
	 * findPreference would no longer find a removed preference, so these references are what let
	 * them be added back.
	 */
	private Preference timePreference = null;
	private Preference weekDayPreference = null;
	private Preference dayPreference = null;
	
	/**
	 * The last seen "is not Manual" state. onSharedPreferenceChanged compares against it, so a
	 * broadcast goes out only when the type crosses between Manual and timed, not on every time or
	 * day edit.
	 */
	private boolean scheduleEnabled= true;

 	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.hl_backup_schedule);
		
		// Looked up before updatePreferenceVisibility runs, because that call may remove these
		// from the screen.
		timePreference = (Preference) findPreference("pref_scheduleTime");
		weekDayPreference = (Preference) findPreference("pref_scheduleWeekDay");
		dayPreference = (Preference) findPreference("pref_scheduleDay");
		
		ListPreference scheduleTypePref = (ListPreference) findPreference("pref_scheduleType");
		// Seeds the cached flag from the stored type so the first change event only broadcasts on
		// a real switch.
		this.scheduleEnabled = !scheduleTypePref.getValue().equals("Manual");
		updatePreferenceVisibility();
 
	}
 
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Runs for every key, so a time or weekday edit also refreshes the summaries shown.
		updatePreferenceVisibility();

		boolean scheduleEnabled= !((ListPreference)findPreference("pref_scheduleType")).getValue().equals("Manual");
		
		// Example: Manual to Daily gives true against a cached false, so autoBackup=true is sent.
		// A later Daily to Weekly gives true against true, so nothing is sent.
		if (scheduleEnabled != this.scheduleEnabled) {
			Intent broadcastIntent = new Intent("com.jalrorio.mobilemagnet.intent.action.AUTOBACKUPCHANGED");
			broadcastIntent.putExtra("autoBackup", scheduleEnabled);
			// LocalBroadcastManager delivers only to receivers registered with it inside this app
			// process.
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadcastIntent);
			this.scheduleEnabled = scheduleEnabled;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so changes are heard only while the fragment is
		// resumed.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		if (!this.paddingApplied) {
			View root = getView();
			if (root != null) {
				ListView list = (ListView) root.findViewById(android.R.id.list);
				list.setPadding(0, 0, 0, 0);
				list.setDividerHeight(0);
				
				this.paddingApplied = true;
			}
		}
	 
	}
	
	@Override
	public void onPause() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}
	
	 
	/**
	 * Copies the type list's shown entry into its summary and adds or removes the dependent
	 * entries. Manual shows none, Daily shows the time, Weekly shows time and weekday, and Monthly
	 * shows time and day. Any other stored value leaves the screen unchanged.
	 */
	private void updatePreferenceVisibility() {
		ListPreference scheduleTypePref = (ListPreference) findPreference("pref_scheduleType");
		String scheduleValue = scheduleTypePref.getValue();
		scheduleTypePref.setSummary(scheduleTypePref.getEntry());
		
		PreferenceScreen screen = getPreferenceScreen();
		
		if (scheduleValue.equalsIgnoreCase("Manual")) {
			screen.removePreference(this.timePreference);
			screen.removePreference(this.weekDayPreference);
			screen.removePreference(this.dayPreference);
		} else if (scheduleValue.equalsIgnoreCase("Daily")) {
			TimePreference tp = (TimePreference) this.timePreference;
			// The time summary goes through formatTime, so it follows the device's 12 or 24 hour
			// setting.
			tp.setSummary(formatTime(getActivity(), tp.getTimeValue()));		
			
			screen.addPreference(this.timePreference);
			screen.removePreference(this.weekDayPreference);
			screen.removePreference(this.dayPreference);
		} else if (scheduleValue.equalsIgnoreCase("Weekly")) {
			TimePreference tp = (TimePreference) this.timePreference;
			tp.setSummary(formatTime(getActivity(), tp.getTimeValue()));		
			screen.addPreference(this.timePreference);
			
			ListPreference wwp = (ListPreference) this.weekDayPreference;
			wwp.setSummary(wwp.getEntry());
			screen.addPreference(this.weekDayPreference);

			screen.removePreference(this.dayPreference);
			
		} else if (scheduleValue.equalsIgnoreCase("Monthly")) {
			TimePreference tp = (TimePreference) this.timePreference;
			tp.setSummary(formatTime(getActivity(), tp.getTimeValue()));		

			screen.addPreference(this.timePreference);
			screen.removePreference(this.weekDayPreference);
			
			ListPreference dp = (ListPreference) this.dayPreference;
			dp.setSummary(dp.getEntry());
			
			screen.addPreference(this.dayPreference);
		}
	}
	 
	/**
	 * Returns 0 for Manual, otherwise the next run in epoch millis. It sets today's, this week's
	 * or this month's fields to the stored time. If that lands before now plus one minute, it
	 * moves one period forward. Example: at 10:30, daily 10:30 is before 10:31, so the result is
	 * tomorrow 10:30. Seconds and milliseconds keep the current clock's values.
	 */
	public static long getNextScheduledTime(Context context) {
		long nextScheduledBackupTime = 0;
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A type other than the four handled leaves c at the current time, and that time is
		// returned.
		String scheduleType = preferences.getString("pref_scheduleType", "Manual");
		
		if (scheduleType.equalsIgnoreCase("Manual")) {
			nextScheduledBackupTime = 0;
		} else {
			Calendar c = Calendar.getInstance();
			long currentSystemTimeInMillis = System.currentTimeMillis();
			c.setTimeInMillis(currentSystemTimeInMillis);
			long calculatedTimeInMillis = 0;
			
			//  Adding this time to the minumum time will guarantee that the calculated time is in the future 
			long minimumTimeIntervalInMillis = 60 * 1000;
			// 60 * 1000 = 60000 ms past the current time is the earliest instant accepted as the
			// next run.
			calculatedTimeInMillis = c.getTimeInMillis() + minimumTimeIntervalInMillis;

			if (scheduleType.equalsIgnoreCase("Daily")) {
				String timeValue = preferences.getString("pref_scheduleTime", "00:00");
				// Expects "HH:mm": "07:05" gives hour 7 and minute 5. A value without a colon
				// throws ArrayIndexOutOfBoundsException, and non-digits throw
				// NumberFormatException.
				String[] splitTime = timeValue.split("\\:");
				c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(splitTime[0]));
				c.set(Calendar.MINUTE, Integer.parseInt(splitTime[1]));	
				
				if (c.getTimeInMillis() < calculatedTimeInMillis) {
					c.add(Calendar.DAY_OF_YEAR, 1);
				}

			} else if (scheduleType.equalsIgnoreCase("Weekly")) {				
				String weekDayValue = preferences.getString("pref_scheduleWeekDay", "Sunday");
				// DAY_OF_WEEK moves within the current calendar week, whose first day depends on
				// the default locale, so the day may fall before today. Example: on Wednesday with
				// Monday chosen, this week's Monday is past, so the check below adds a week.
				c.set(Calendar.DAY_OF_WEEK, getCalendarDayOfWeek(weekDayValue));				

				String timeValue = preferences.getString("pref_scheduleTime", "00:00");
				String[] splitTime = timeValue.split("\\:");
				c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(splitTime[0]));
				c.set(Calendar.MINUTE, Integer.parseInt(splitTime[1]));	

				if (c.getTimeInMillis() < calculatedTimeInMillis) {
					c.add(Calendar.WEEK_OF_YEAR, 1);
				}
				
			} else if (scheduleType.equalsIgnoreCase("Monthly")) {
				String dayValue = preferences.getString("pref_scheduleDay", "1");
				// The default Calendar is lenient, so a day past the month's end, such as 31 in a
				// 30-day month, rolls into the following month.
				c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dayValue));	
				
				String timeValue = preferences.getString("pref_scheduleTime", "00:00");
				String[] splitTime = timeValue.split("\\:");
				c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(splitTime[0]));
				c.set(Calendar.MINUTE, Integer.parseInt(splitTime[1]));	
				
				// Example: on 15 March at 09:00, with day 1 at 08:00, 1 March is past, so one
				// month is added to give 1 April 08:00.
				if (c.getTimeInMillis() < calculatedTimeInMillis) {
					c.add(Calendar.MONTH, 1);
				}
			}
			
			long timeInMillis = c.getTimeInMillis();
			nextScheduledBackupTime = c.getTimeInMillis();
		}
		
		return nextScheduledBackupTime;
	}
	
	/**
	 * Mirrors getNextScheduledTime but steps one period back when the set time is after now plus
	 * one minute. Example: at 10:00, daily 22:00 is after 10:01, so the result is yesterday 22:00.
	 * It returns 0 for Manual.
	 */
	public static long getPreviousScheduledTime(Context context) {
		long nextScheduledBackupTime = 0;
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String scheduleType = preferences.getString("pref_scheduleType", "Manual");
		
		if (scheduleType.equalsIgnoreCase("Manual")) {
			nextScheduledBackupTime = 0;
		} else {
			Calendar c = Calendar.getInstance();
			long currentSystemTimeInMillis = System.currentTimeMillis();
			c.setTimeInMillis(currentSystemTimeInMillis);
			long calculatedTimeInMillis = 0;
			
			//  Adding this time to the minumum time will guarantee that the calculated time is in the future 
			long minimumTimeIntervalInMillis = 60 * 1000;
			calculatedTimeInMillis = c.getTimeInMillis() + minimumTimeIntervalInMillis;

			if (scheduleType.equalsIgnoreCase("Daily")) {
				String timeValue = preferences.getString("pref_scheduleTime", "00:00");
				String[] splitTime = timeValue.split("\\:");
				c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(splitTime[0]));
				c.set(Calendar.MINUTE, Integer.parseInt(splitTime[1]));	
				
				if (c.getTimeInMillis() > calculatedTimeInMillis) {
					c.add(Calendar.DAY_OF_YEAR, -1);
				}

			} else if (scheduleType.equalsIgnoreCase("Weekly")) {				
				String weekDayValue = preferences.getString("pref_scheduleWeekDay", "Sunday");
				c.set(Calendar.DAY_OF_WEEK, getCalendarDayOfWeek(weekDayValue));				

				String timeValue = preferences.getString("pref_scheduleTime", "00:00");
				String[] splitTime = timeValue.split("\\:");
				c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(splitTime[0]));
				c.set(Calendar.MINUTE, Integer.parseInt(splitTime[1]));	

				if (c.getTimeInMillis() > calculatedTimeInMillis) {
					c.add(Calendar.WEEK_OF_YEAR, -1);
				}
				
			} else if (scheduleType.equalsIgnoreCase("Monthly")) {
				String dayValue = preferences.getString("pref_scheduleDay", "1");
				c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dayValue));	
				
				String timeValue = preferences.getString("pref_scheduleTime", "00:00");
				String[] splitTime = timeValue.split("\\:");
				c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(splitTime[0]));
				c.set(Calendar.MINUTE, Integer.parseInt(splitTime[1]));	
				
				if (c.getTimeInMillis() > calculatedTimeInMillis) {
					c.add(Calendar.MONTH, -1);
				}
			}
			
			long timeInMillis = c.getTimeInMillis();
			nextScheduledBackupTime = c.getTimeInMillis();
		}		
		return nextScheduledBackupTime;
	}

	
	public static Boolean isOverWifiOnly(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// An absent key counts as Wi-Fi only; the charging flag below defaults to false instead.
		Boolean isOverWifiOnly = preferences.getBoolean("pref_overWifiOnly", true);	
		return isOverWifiOnly;
	}

	public static Boolean isWhileChargingOnly(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		Boolean isWhileChargingOnly = preferences.getBoolean("pref_whileChargingOnly", false);	
		return isWhileChargingOnly;
	}
	
	/**
	 * True when scheduled backups run: pref_enableBackup is on and the schedule type is not
	 * Manual, the test BackupIntentService makes before a scheduled run.
	 */
	static boolean isEnabled(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getBoolean("pref_enableBackup", true)
				&& !preferences.getString("pref_scheduleType", "Manual").equalsIgnoreCase("Manual");
	}

	/**
	 * The English day name that getCalendarDayOfWeek reads back, for a Calendar day of the week
	 * (Calendar.SUNDAY is 1). Any other number gives "Saturday", as getCalendarDayOfWeek does.
	 */
	static String getWeekDayName(Context context, int calendarDayOfWeek) {
		String[] names = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};
		// Calendar.SUNDAY is 1, so Calendar.MONDAY (2) maps to names[1] "Monday" and
		// Calendar.FRIDAY (6) to names[5]. Calendar.SATURDAY (7) falls through to the fixed
		// return.
		if (calendarDayOfWeek >= Calendar.SUNDAY && calendarDayOfWeek <= Calendar.FRIDAY) {
			return names[calendarDayOfWeek - Calendar.SUNDAY];
		}
		return "Saturday";
	}

	/**
	 * Matching ignores case. Any string not matched, "Saturday" included, yields
	 * Calendar.SATURDAY, so the initial 1 is always overwritten.
	 */
	private static int getCalendarDayOfWeek(String dayOfWeek) {
		int calendarDayOfWeek = 1;
		
		if (dayOfWeek.equalsIgnoreCase("Sunday")) {
			calendarDayOfWeek = Calendar.SUNDAY;
		} else if (dayOfWeek.equalsIgnoreCase("Monday")) {
			calendarDayOfWeek = Calendar.MONDAY;
		} else if (dayOfWeek.equalsIgnoreCase("Tuesday")) {
			calendarDayOfWeek = Calendar.TUESDAY;
		} else if (dayOfWeek.equalsIgnoreCase("Wednesday")) {
			calendarDayOfWeek = Calendar.WEDNESDAY;
		} else if (dayOfWeek.equalsIgnoreCase("Thursday")) {
			calendarDayOfWeek = Calendar.THURSDAY;
		} else if (dayOfWeek.equalsIgnoreCase("Friday")) {
			calendarDayOfWeek = Calendar.FRIDAY;
		} else {
			calendarDayOfWeek = Calendar.SATURDAY;
		}
		return calendarDayOfWeek;
	}
	
	/**
	 * Builds text such as "<type label> on <weekday label> at 9:05 PM" from resource labels and
	 * fixed English joiners. Manual gives the hl_no_schedule string only. A type found in no label
	 * array contributes "".
	 */
	static String getScheduleSummary(Context context) {		
		
		String summary = "";
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String scheduleType = preferences.getString("pref_scheduleType", "Manual");

		if (scheduleType.equalsIgnoreCase("Manual")) {
			summary = context.getString(R.string.hl_no_schedule);
		} else {	 
			summary = getScheduleTypeLabel(context, preferences.getString("pref_scheduleType", "Manual"));
		}
		
		if (scheduleType.equalsIgnoreCase("Daily")) {	 
			summary = summary + " at ";
	 
			summary = summary + formatTime(context, preferences.getString("pref_scheduleTime", "00:00"));
			
			
		} else if (scheduleType.equalsIgnoreCase("Monthly")){
			 
			summary = summary + " ";
			summary = summary + context.getString(R.string.hl_day_of_the_month);
			summary = summary + " ";			
			summary = summary + getDayOfMonthLabel(context, preferences.getString("pref_scheduleDay", "1"));
			
			summary = summary + " at ";			
			summary = summary + formatTime(context, preferences.getString("pref_scheduleTime", "00:00"));
			
		} else if (scheduleType.equalsIgnoreCase("Weekly")){
 
			summary = summary + " on ";
			summary = summary + getWeekDayLabel(context, preferences.getString("pref_scheduleWeekDay", "Sunday"));
			
			summary = summary + " at ";
			summary = summary + formatTime(context, preferences.getString("pref_scheduleTime", "00:00"));
			
 
		}
		return summary;
	}
	
	
	/**
	 * Maps a stored value to its shown label through the two parallel resource arrays, by index.
	 * The value match is case-sensitive, and "" is returned when nothing matches. getWeekDayLabel
	 * and getDayOfMonthLabel work the same way on their own arrays.
	 */
	static String getScheduleTypeLabel(Context context, String value) {
		CharSequence[] entries = context.getResources().getTextArray(R.array.pref_scheduleTypes_entries);
		CharSequence[] entryValues = context.getResources().getTextArray(R.array.pref_scheduleTypes_entriesvalues);
		
		for (int i=0, len = entryValues.length; i < len; i++) {
			if (entryValues[i].equals(value)) {
				return (String) entries[i];
			}
		}
		return "";
	}

	static String getWeekDayLabel(Context context, String value) {
		CharSequence[] entries = context.getResources().getTextArray(R.array.pref_scheduleWeekDays_entries);
		CharSequence[] entryValues = context.getResources().getTextArray(R.array.pref_scheduleWeekDays_entriesvalues);
		
		for (int i=0, len = entryValues.length; i < len; i++) {
			if (entryValues[i].equals(value)) {
				return (String) entries[i];
			}
		}
		return "";
	}

	static String getWeekDayValueAt(Context context, int position) {
		CharSequence[] entryValues = context.getResources().getTextArray(R.array.pref_scheduleWeekDays_entriesvalues);
		// The position must lie within the values array, or ArrayIndexOutOfBoundsException is
		// thrown.
		return (String) entryValues[position];
	}

	static String getDayOfMonthLabel(Context context, String value) {
		CharSequence[] entries = context.getResources().getTextArray(R.array.pref_scheduleDays_entries);
		CharSequence[] entryValues = context.getResources().getTextArray(R.array.pref_scheduleDays_entriesvalues);
		
		for (int i=0, len = entryValues.length; i < len; i++) {
			if (entryValues[i].equals(value)) {
				return (String) entries[i];
			}
		}
		return "";
	}

	/**
	 * In 12-hour mode: "00:05" gives "12:05 AM", "09:05" gives "9:05 AM", "12:30" gives "12:30
	 * PM", and "21:05" gives "9:05 PM". %02d keeps two-digit minutes. The input must be "HH:mm" as
	 * in getNextScheduledTime.
	 */
	static String formatTime(Context context, String scheduleTime) {
 
		String debugMessage = "incoming string " + scheduleTime;
		String formattedScheduleTime = scheduleTime;
		
		if (DateFormat.is24HourFormat(context)) {
			// 24 hour format: the stored "HH:mm" value is returned unchanged
			debugMessage = "is 24 format returning incoming string " + scheduleTime;
		} else {
			String ending = "AM";
			String[] times = scheduleTime.split("\\:");
			int hour = Integer.parseInt(times[0]);
			int minute =  Integer.parseInt(times[1]);
			
			if (hour == 0) {
				hour = 12;
				ending = "AM";
			} else if (hour == 12) {
				ending = "PM";
			} else if (hour > 12) {
				hour = hour - 12;
				ending = "PM";				
			}
			
			formattedScheduleTime = String.format("%d:%02d %s",  hour, minute, ending);
		}

		return formattedScheduleTime;
	}
	
}
