/*
 * Sets a single RTC_WAKEUP alarm from fields filled on the Builder, and may also store the trigger
 * time in SharedPreferences. schedule checks the manager, the time and the operation before
 * setting anything.
 */
package com.bridato.syncdrive.android.model.schedulers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;

public class AlarmScheduler {

    private AlarmScheduler() {

    }

    public static class Builder {

        public AlarmManager alarmManager;
        public long triggerTime;
        public PendingIntent operation;
        public boolean persist;
        public String preferenceKey;
        public SharedPreferences preferences;

        public void schedule() {
            if (alarmManager == null) {
                throw new IllegalArgumentException("U cannot trigger Alarm with out Alarm Manager");
            }
            // Only a negative time is rejected; zero passes, and the time is wall-clock
            // milliseconds.
            if (0L > triggerTime) {
                throw new IllegalArgumentException("Hello, alarms are meant to be future. U must be hallucinating!");
            }
            if (operation == null) {
                throw new IllegalArgumentException("I dont understand your Intent in setting this alarm");
            }
            AlarmScheduler scheduler = new AlarmScheduler();
            scheduler.alarmManager = alarmManager;
            scheduler.triggerTime = triggerTime;
            scheduler.operation = operation;
            // The alarm is set before the persist check, so a missing preferences object throws
            // after the alarm is already in place.
            scheduler.alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, operation);
            if (persist) {
                if (preferences != null) {
                    scheduler.preferences = preferences;
                    // apply writes in the background, under preferenceKey exactly as given.
                    scheduler.preferences.edit().putLong(preferenceKey, triggerTime).apply();
                } else {
                    throw new IllegalArgumentException("Well I cannot persist in" +
                            "SharedPreferences out Shared Preference. Please give me one");
                }
            }

        }
    }


    public AlarmManager alarmManager;
    public long triggerTime;
    public PendingIntent operation;
    public SharedPreferences preferences;
}
