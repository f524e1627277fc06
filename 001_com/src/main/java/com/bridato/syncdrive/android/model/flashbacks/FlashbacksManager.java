/*
 * Keeps the flashbacks feature in step with the server configuration and, when the flag changes,
 * either starts generation or registers the flashback alarm. onConfigChanged calls
 * refreshFeatureFlag, which compares the configured flag with the copy stored in app preferences
 * and stores the new value. It then acts only if the feature is enabled and the
 * FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER preference is true. The saved alarm time and the
 * alarm-registered flag decide between starting the service and scheduling the alarm.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigChangedType;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

public class FlashbacksManager implements ApiConfigManager.ApiConfigManagerChangeListener {

    public final Log log;

    public final Context context;

    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public final Provider<AlarmSchedulerUtil> alarmSchedulerProvider;

    public final PreferenceManager preferenceManager;

    public final IntentsBuilder intentsBuilder;

    /**
     * The last value read from the configuration; persistFeatureFlag writes it to preferences.
     */
    public boolean featureFlagEnabled;

    @Inject
    public FlashbacksManager(Log log, Context context, IntentsBuilder intentsBuilder,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<AlarmSchedulerUtil> alarmSchedulerProvider,
                             PreferenceManager preferenceManager) {
        this.log = log;
        this.context = context;
        this.intentsBuilder = intentsBuilder;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
        this.preferenceManager = preferenceManager;
    }

    /**
     * Returns 0 when no time was saved.
     */
    public long getAlarmTime(SharedPreferences prefs) {
        return prefs.getLong("save_flash_back_alarm_time", 0);
    }

    /**
     * With no saved time, the default of 0 makes this true, so a missing alarm time counts as due.
     */
    public boolean isAlarmDue(SharedPreferences prefs) {
        return System.currentTimeMillis() > getAlarmTime(prefs);
    }

    public void refreshFeatureFlag() {
        SharedPreferences prefs = getPreferences();
        this.featureFlagEnabled = apiConfigManagerProvider.get().isFlashbacksEnabled();
        boolean appFeatureStatus = prefs.getBoolean("flashbacksFeatureFlag", false);

        // Nothing happens while the configured and stored values agree, so config changes that
        // leave the flag unchanged neither start the service nor schedule an alarm.
        if (appFeatureStatus != featureFlagEnabled) {
            persistFeatureFlag();
            log.info("FlashbacksManager", "onFlashBackFlagChanged - Flashbacks - %b",
                    featureFlagEnabled);
            boolean flashBacksTriggered = prefs.getBoolean("FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER", false);
            if (apiConfigManagerProvider.get().isFlashbacksEnabled() && flashBacksTriggered) {
                // If the alarm is due, the registration flag is cleared before the service starts.
                // If it is not due and not yet registered, the alarm is set for the saved time and
                // the flag is set, so a later change does not schedule it twice. If the scheduler
                // provider gives null, the flag stays false.
                if (isAlarmDue(prefs)) {
                    prefs.edit().putBoolean("IS_FLASHBACK_ALARM_REGISTER", false).apply();
                    startFlashbackService();
                } else if (!prefs.getBoolean("IS_FLASHBACK_ALARM_REGISTER", false)) {
                    AlarmSchedulerUtil alarmSchedulerUtil = alarmSchedulerProvider.get();
                    if (alarmSchedulerUtil != null) {
                        long timeForAlarm = getAlarmTime(prefs);
                        alarmSchedulerUtil.scheduleAlarm(timeForAlarm);
                        prefs.edit().putBoolean("IS_FLASHBACK_ALARM_REGISTER", true).apply();
                    }
                }
            }
        }

    }

    public void persistFeatureFlag() {
        SharedPreferences prefs = getPreferences();
        prefs.edit().putBoolean("flashbacksFeatureFlag", featureFlagEnabled).apply();
    }

    public void startFlashbackService() {
        Intent intent = intentsBuilder.getFlashbacksServiceIntent();
        context.startService(intent);
    }

    public SharedPreferences getPreferences() {
        return preferenceManager.getAppPreferences();
    }

    @Override
    public void onConfigChanged() {
        log.info("FlashbacksManager", "onConfigChanged()");
        refreshFeatureFlag();
    }
}
