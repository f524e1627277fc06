/*
 * Turns a stored backup schedule into a repeating alarm that starts BackUpService. Work enters
 * through storageCallback. A backup-setup-complete result that parses as true starts a second
 * dispatch for backup-schedule. That result is JSON holding a type and a time object, and it
 * either cancels the alarm for Never or sets an inexact repeating wakeup alarm. The alarm starts
 * at the next matching moment and repeats daily, weekly or every 30 days. The context, alarm
 * manager and storage are shared by the callback and the static JSON readers, and all are fixed in
 * the constructor.
 */
package com.garvimex.android.minonia.scheduler;

import app.dispatch2.DispatchRunnable;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garvimex.android.minonia.widget.WidgetUpdater;
import com.garvimex.android.util.AsyncStorageCallback;
import com.garvimex.android.util.AsyncStorageUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class BackUpScheduler {

    public final Context context;
    public final AlarmManager alarmManager;
    /**
     * Passed to each DispatchRunnable together with storageCallback, so follow-up lookups reuse
     * the same storage object.
     */
    public final AsyncStorageUtil storage;

    public BackUpScheduler(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.storage = new AsyncStorageUtil(context);
    }

    /**
     * Called with the looked-up key and its stored string. The two keys form a chain: setup
     * complete first, then the schedule.
     */
    public final AsyncStorageCallback storageCallback = new AsyncStorageCallback() {

        @Override
        public final void onItem(final String key, final String result) {
            switch (key) {
                case "backup-setup-complete":
                    // A missing setup value still refreshes the widget but schedules nothing.
                    if (result == null) {
                        WidgetUpdater.INSTANCE.updateStorageWidget(BackUpScheduler.this.context);
                        return;
                    }

                    // parseBoolean accepts only "true", in any case. Any other text, such as
                    // "yes", returns here without refreshing the widget.
                    if (!Boolean.parseBoolean(result)) {
                        return;
                    }

                    // Re-enters this same callback on another thread, this time with the key
                    // backup-schedule.
                    new Thread(new DispatchRunnable(
                            BackUpScheduler.this.storage,
                            BackUpScheduler.this.storageCallback,
                            "backup-schedule",
                            0)).start();

                    WidgetUpdater.INSTANCE.updateStorageWidget(BackUpScheduler.this.context);
                    break;
                case "backup-schedule":
                    // With no stored schedule, nothing is cancelled or scheduled and the widget is
                    // not refreshed.
                    if (result == null) {
                        return;
                    }

                    JSONObject jsonResult = null;
                    try {
                        jsonResult = new JSONObject(result);
                    } catch (JSONException e) { }

                    // 1000*60*60*24 is 86,400,000 ms, which fits in an int. The month value,
                    // 2,592,000,000 ms, exceeds int range but is computed as a long because
                    // oneDayTime is long.
                    final long oneDayTime = 1000 * 60 * 60 * 24;
                    final long oneWeekTime = oneDayTime * 7;
                    final long oneMonthTime = oneDayTime * 30;
                    // Stays 0 for an unrecognized type, but calendar also stays null then, so no
                    // alarm is set with it.
                    long interval = 0;

                    // this means that our backup service should be stopped/disabled
                    if (getType(jsonResult) != null && getType(jsonResult).equalsIgnoreCase("Never")) {
                        final Intent serviceIntent = new Intent(BackUpScheduler.this.context, BackUpService.class);
                        // Built with the same class, request code 0 and flags as the scheduling
                        // branch, so it matches the alarm set earlier and cancel removes it.
                        // Cancelling the PendingIntent then also voids it.
                        final PendingIntent pendingIntent =
                                PendingIntent.getForegroundService(
                                        BackUpScheduler.this.context,
                                        0, serviceIntent,
                                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        BackUpScheduler.this.alarmManager.cancel(pendingIntent);
                        pendingIntent.cancel();
                    } else {

                        final Intent serviceIntent = new Intent(BackUpScheduler.this.context, BackUpService.class);
                        final PendingIntent pendingIntent =
                                PendingIntent.getForegroundService(
                                        BackUpScheduler.this.context,
                                        0, serviceIntent,
                                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        Calendar calendar = null;

                        // Daily runs today at hour:minute, or tomorrow if that moment has passed.
                        // For example, at 21:00 a 20:30 setting gives tomorrow 20:30.
                        if (getType(jsonResult) != null && getType(jsonResult).equalsIgnoreCase("Daily")) {
                            final int hour = getHour(jsonResult);
                            final int mins = getMinutes(jsonResult);

                            final Calendar now = Calendar.getInstance();
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            calendar.set(Calendar.MINUTE, mins);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            if (now.after(calendar)) {
                                calendar.add(Calendar.DAY_OF_MONTH, 1);
                            }
                        } else if (getType(jsonResult) != null &&
                                getType(jsonResult).equalsIgnoreCase("Weekly")) {
                            // Day names map to Calendar constants, Sunday=1 through Saturday=7.
                            // Matching is case-sensitive, and a missing or unknown name leaves day
                            // at 0.
                            final String dayStr;
                            int day = 0;
                            if (jsonResult.has("time")) {
                                try {
                                    JSONObject timeObject = jsonResult.getJSONObject("time");

                                    if (timeObject.has("day")) {
                                        dayStr = timeObject.getString("day");
                                        switch (dayStr) {
                                            case "Saturday":
                                                day = 7;
                                                break;
                                            case "Friday":
                                                day = 6;
                                                break;
                                            case "Monday":
                                                day = 2;
                                                break;
                                            case "Tuesday":
                                                day = 3;
                                                break;
                                            case "Wednesday":
                                                day = 4;
                                                break;
                                            case "Thursday":
                                                day = 5;
                                                break;
                                            case "Sunday":
                                                day = 1;
                                                break;
                                        }
                                    }
                                } catch (JSONException ignored) { }
                            }

                            final int hour = getHour(jsonResult);
                            final int mins = getMinutes(jsonResult);

                            final Calendar now = Calendar.getInstance();
                            calendar = Calendar.getInstance();
                            // This sets the weekday within the current week, and the check below
                            // moves the time one week ahead if it has passed.
                            calendar.set(Calendar.DAY_OF_WEEK, day);
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            calendar.set(Calendar.MINUTE, mins);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            if (now.after(calendar)) {
                                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                            }
                        } else if (getType(jsonResult) != null &&
                                getType(jsonResult).equalsIgnoreCase("Monthly")) {
                            // The date comes from time.date and defaults to 0 when it is absent or
                            // unreadable.
                            int day = 0;
                            if (jsonResult.has("time")) {
                                try {
                                    JSONObject timeObject = jsonResult.getJSONObject("time");

                                    if (timeObject.has("date")) {
                                        day = timeObject.getInt("date");
                                    }
                                } catch (JSONException ignored) { }
                            }

                            final int hour = getHour(jsonResult);
                            final int mins = getMinutes(jsonResult);

                            final Calendar now = Calendar.getInstance();
                            calendar = Calendar.getInstance();
                            // Calendar is lenient by default, so date 31 in a 30-day month rolls
                            // over to the 1st of the following month.
                            calendar.set(Calendar.DAY_OF_MONTH, day);
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            calendar.set(Calendar.MINUTE, mins);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            if (now.after(calendar)) {
                                calendar.add(Calendar.MONTH, 1);
                            }
                        }

                        // The interval is chosen separately from the start time. Monthly uses a
                        // fixed 30 days, so later runs can move away from the chosen date.
                        if (getType(jsonResult) != null && getType(jsonResult).equalsIgnoreCase("Daily")) {
                            interval = oneDayTime;
                        } else if (getType(jsonResult) != null && getType(jsonResult).equalsIgnoreCase("Weekly")) {
                            interval = oneWeekTime;
                        } else if (getType(jsonResult) != null && getType(jsonResult).equalsIgnoreCase("Monthly")) {
                            interval = oneMonthTime;
                        }

                        // calendar is null when the type is missing or unrecognized, and then no
                        // alarm is set. Inexact repeating lets the system shift the delivery time.
                        if (calendar != null) {
                            //RTC_WAKEUP, RTC, ELAPSED_REALTIME, ELAPSED_REALTIME_WAKEUP
                            BackUpScheduler.this.alarmManager.setInexactRepeating(
                                    AlarmManager.RTC_WAKEUP,
                                    calendar.getTimeInMillis(),
                                    interval,
                                    pendingIntent);
                        }
                    }
                    // The widget is refreshed after both cancelling and scheduling.
                    WidgetUpdater.INSTANCE.updateStorageWidget(BackUpScheduler.this.context);
                    break;
            }
        }
    };

    /**
     * Returns null when the type key is absent. jsonResult must be non-null, since has is called
     * on it.
     */
    public static String getType(JSONObject jsonResult) {
        String result = null;
        if (jsonResult.has("type")) {
            try {
                result = jsonResult.getString("type");
            } catch(JSONException e) {
            }
        }
        return result;
    }

    /**
     * Defaults to 0 when time or minutes is missing or not readable as an int. The value's range
     * is not checked.
     */
    public static int getMinutes(JSONObject jsonResult) {
        int minutes = 0;
        if (jsonResult.has("time")) {
            try {
                JSONObject timeObject = jsonResult.getJSONObject("time");
                if (timeObject.has("minutes")) {
                    minutes = timeObject.getInt("minutes");
                }
            } catch(JSONException e) {
            }
        }
        return minutes;
    }

    /**
     * Defaults to 0 when time or hour is missing or not readable as an int. The value's range is
     * not checked.
     */
    public static int getHour(JSONObject jsonResult) {
        int hour = 0;
        if (jsonResult.has("time")) {
            try {
                JSONObject timeObject = jsonResult.getJSONObject("time");
                if (timeObject.has("hour")) {
                    hour = timeObject.getInt("hour");
                }
            } catch (JSONException e) {
            }
        }
        return hour;
    }
}
