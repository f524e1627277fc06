/*
 * Keeps the recurring background-backup alarm in line with the sync settings and the server upload
 * config. Settings changes arrive in onSettingsChanged and config changes arrive in
 * configChangeListener, once startListening has registered both. Both paths end in restartTimer,
 * which uses isTimerConfigCurrent to compare the timer's saved parameters with the current values
 * and calls startTimer2 when any sync key is "1". startTimer2 works under timerManager.lock: it
 * saves the new parameters, picks the first alarm time and schedules it, and for the daily modes
 * it stores a time of day that is reused while the interval stays the same. Registered
 * SyncConfigurationListeners are told about each changed key.
 */
package com.bridato.syncdrive.android.model.util.sync

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.ArraySet
import com.bridato.syncdrive.android.model.R_2
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.bridato.syncdrive.android.model.util.AlarmReceiver
import com.bridato.syncdrive.android.model.util.LogImpl
import com.bridato.syncdrive.android.model.util.TimerManager
import com.minonia.android.features.backup.BackupParameter
import com.minonia.android.features.backup.CloudBackUpManager
import com.minonia.android.preferences.SharedPreferenceDocumentStore
import com.minonia.android.settings.provider.settings.SettingsDatabaseObserving
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import java.util.Calendar
import java.util.Collections
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
open class SyncConfigurationPrefHelper @Inject constructor(
        val context: Context,
    val apiConfigManager: ApiConfigManager,
    val log: Log,
    val syncUtils: SyncUtils,
    val cloudBackUpManager: CloudBackUpManager,
    val timerManager: TimerManager,
    val backgroundUploadAnalyticsProvider: Provider<BackgroundUploadAnalytics>,
    val settingsDatabaseWrapper: SettingsDatabaseWrapper) : SettingsDatabaseObserving {

    companion object {
        /**
         * Setting keys whose value "1" keeps the recurring timer running; onSettingsChanged starts
         * or cancels the timer when one of these keys changes.
         */
        @JvmField
        val allSyncSettingKeys = arrayOf( "contacts.sync", "photos.sync", "videos.sync", "music.sync", "document.sync", "messages.sync", "calllogs.sync")
        /**
         * Subset of allSyncSettingKeys checked by isMediaSyncEnabled.
         */
        @JvmField
        val mediaSyncSettingKeys = arrayOf("photos.sync", "videos.sync", "music.sync", "document.sync")
    }

    @field:Inject
    lateinit protected var preferencesEndPoint: PreferencesEndPointImpl

    /**
     * Interface for classes which are interested in receiving notifications about synchronization settings changes.
     */
    interface SyncConfigurationListener {
        /**
         * Called when some of the settings changed.

         * @param changedKeys The collection of setting keys that were changed.
         */
        fun onSettingKeysChanged(changedKeys: ArrayList<String>): Boolean
    }

    /**
     * The listener of changes in the API config.
     *
     *
     * This class will then take backup timing info from API config and adjust the backup schedule as necessary.
     */
    val configChangeListener = object : ApiConfigManager.ApiConfigManagerChangeListener {
        // A timer running with stale values is cancelled here. restartTimer then starts a new one
        // only if some sync key is still enabled, so the timer stays cancelled when none is.
        override fun onConfigChanged() {
            (log as LogImpl).debug(SyncConfigurationPrefHelper::class.java.simpleName, "onConfigChanged")

            // If the timer is already set check if those settings are up to date
            if (timerManager.isTimerSet()) {

                // Get the backup timing values from the config
                val backupDontStartSecs = apiConfigManager.sncConfigProvider.upload.backupDontStartSecs
                // Already normalised to one of 3600, 86400 or -86400, so it compares directly with
                // the value the timer saved.
                var repeatIntervalSecs = getSyncInterval()

                val timerConfigCurrent = isTimerConfigCurrent(backupDontStartSecs, repeatIntervalSecs)

                // Something has changed. Re-set the timer with the new configuration.
                if (!timerConfigCurrent) {
                    (log as LogImpl).debug(SyncConfigurationPrefHelper::class.java.simpleName, "onConfigChanged: Timer is set, but needs to be restarted due to configuration changes to %d,%d", backupDontStartSecs, repeatIntervalSecs)
                    timerManager.cancelTimer()
                } else {
                    // Nothing has changed. The timer doesn't need to be set.
                    (log as LogImpl).debug(SyncConfigurationPrefHelper::class.java.simpleName, "onConfigChanged: Timer is set and does not need to be restarted. Configuration still set to %d,%d", backupDontStartSecs, repeatIntervalSecs)
                }
            }

            // It is OK to publish the timer restart signal.
            restartTimer(false)
        }
    }

    /**
     * The collection of synchronization configuration listeners.
     */
    val listeners = Collections.synchronizedSet(ArraySet<SyncConfigurationListener>())

    /**
     * Adds a listener to the synchronization configuration changes.
     *
     * @param listener The listener to the synchronization configuration changes.
     */
    /** Follows configuration changes and settings changes until stopListening. */
    fun startListening() {
        // The settings observer list holds only weak references and is checked for this instance
        // first, so calling this more than once adds no duplicate settings observer.
        apiConfigManager.addChangeListener(configChangeListener)
        synchronized(settingsDatabaseWrapper.observers) {
            if (settingsDatabaseWrapper.observers.none { it.get() === this }) {
                settingsDatabaseWrapper.observers.add(java.lang.ref.WeakReference(this))
            }
        }
    }

    /**
     * Each removal locks the list it changes, the same monitor startListening uses for the
     * observers.
     */
    fun stopListening() {
        synchronized(apiConfigManager.listeners) {
            apiConfigManager.listeners.remove(configChangeListener)
        }
        synchronized(settingsDatabaseWrapper.observers) {
            settingsDatabaseWrapper.observers.removeAll { it.get() === this }
        }
    }

    /**
     * Listeners are held in a set, so adding the same listener twice has no effect.
     */
    fun addListener(listener: SyncConfigurationListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    /**
     * Only 3600 (hourly), 86400 (once during the day) and -86400 (once at night) are accepted; any
     * other stored value falls back to 3600. For example, 7200 becomes 3600.
     */
    fun getSyncInterval(): Int {
        var interval = settingsDatabaseWrapper.getSettingAsInt("sync.interval.seconds")

        if (3600  != interval &&
            86400 != interval &&
            -86400 != interval) {
            interval = 3600
        }

        return interval
    }

    /**
     * Returns true only for the exact string "1"; for example, "true", "-1" or null give false. An
     * exception from the settings lookup is logged and also gives false.
     */
    fun isSettingEnabled(settingName: String): Boolean {
        val tag = "SettingsDatabaseWrapper"
        val wrapper = settingsDatabaseWrapper
        val wrapperLog = log
        var enabled = false
        try {
            val value = wrapper.getSetting(settingName)
            (wrapperLog as LogImpl).debug(tag, "getSettingAsBoolean(), $settingName = $value")
            enabled = "1" == value
        } catch (e: Exception) {
            (wrapperLog as LogImpl).error(tag, "getSettingAsBoolean", e)
        }
        return enabled
    }

    /**
     * Returns at the first enabled media key; returns false when none is enabled.
     */
    fun isMediaSyncEnabled(): Boolean {
        var mediaSyncEnabled = false
        for (mediaSyncSettingKey in mediaSyncSettingKeys) {
            mediaSyncEnabled = isSettingEnabled(mediaSyncSettingKey)
            if (mediaSyncEnabled) {
                break
            }
        }
        return mediaSyncEnabled
    }

    /**
     * Same short-circuit scan over every sync key; restartTimer uses it to decide whether a timer
     * is needed at all.
     */
    public fun isAnySyncSettingEnabled(): Boolean {
        var result = false

        for (syncSettingKey in allSyncSettingKeys) {
            result = isSettingEnabled(syncSettingKey)

            if (result) {
                break
            }
        }

        return result
    }

    /**
     * True only when a timer is set and all four saved values (delay, interval, night window start
     * and end) match the current ones. The reads happen under the timer lock, so they see one
     * consistent set written by saveTimerSettings.
     */
    fun isTimerConfigCurrent(backupDontStartSecs: Int, repeatIntervalSecs: Int): Boolean {
        val nightlyWindowStartSec = apiConfigManager.sncConfigProvider.upload.nightlyBackupWindowStartSecOfDay
        val nightlyWindowEndSec = apiConfigManager.sncConfigProvider.upload.nightlyBackupWindowEndSecOfDay

        synchronized(timerManager.lock) {
            return timerManager.isTimerSet() &&
                    timerManager.lastDontStartSecs == backupDontStartSecs &&
                    timerManager.lastRepeatIntervalSecs == repeatIntervalSecs &&
                    timerManager.lastNightlyWindowStart == nightlyWindowStartSec &&
                    timerManager.lastNightlyWindowEnd == nightlyWindowEndSec
        }
    }

    override fun onSettingsChanged(key: String, value: String?) {
        val logImpl = log as LogImpl
        logImpl.debug(SyncConfigurationPrefHelper::class.java.simpleName, "onSettingsChanged")

        logImpl.debug(SyncConfigurationPrefHelper::class.java.simpleName, "dumpChangedSettings:")
        logImpl.debug(SyncConfigurationPrefHelper::class.java.simpleName, " - %s => %s", key, if (TextUtils.isEmpty(value)) "empty" else value)

        val allSyncSettingKeysLocal = allSyncSettingKeys
        // The first sync key equal to the changed key decides the action, and the loop then stops.
        // Keys outside allSyncSettingKeys skip this block.
        m@ for (i in 0..allSyncSettingKeysLocal.size-1) {
            when (key) {
                allSyncSettingKeysLocal[i] -> {
                    if (value == "1") {
                        logImpl.debug(SyncConfigurationPrefHelper::class.java.simpleName, "Enabling recurring backup")
                        // startTimer2 returns without rescheduling if the timer already runs with
                        // the current config.
                        startTimer2(false)
                        break@m
                    }
                    else {
                        logImpl.debug(SyncConfigurationPrefHelper::class.java.simpleName, "Disabling recurring backup")
                        // Turning off any one sync key cancels the timer even if other keys are
                        // still on. The restartTimer call at the end starts it again in that case.
                        timerManager.cancelTimer()
                        // The -1 values ensure isTimerConfigCurrent cannot match, so the next
                        // start schedules afresh.
                        timerManager.saveTimerSettings(-1, -1, -1, -1)
                        syncUtils.cancelWaitingForWifi()
                        break@m
                    }
                }
            }
        }

        // When this setting is anything but "1", backup may use any network. A backup left pending
        // while waiting for WiFi is then started with the flags saved for it, which default to 0.
        if (key == "is.wifi.on" && value != "1") {
            val editor = syncUtils.syncPreferences.preferencesEndPoint as PreferencesEndPointImpl
            if (editor.getBoolean("waiting_for_wifi")) {
                logImpl.debug(SyncConfigurationPrefHelper::class.java.simpleName, "Backup allowed on any network; Waiting for WiFi; Start backup #WFW")
                val builder = BackupParameter.Builder()
                builder.flags = editor.getInt("waiting_for_wifi_flags", 0)
                val contentBackupParameter = BackupParameter(builder.flags)
                cloudBackUpManager.start(context, contentBackupParameter)
            }
        }

        // Compose a list of the changed keys.
        val changedKeys = ArrayList<String>().apply {
            add(key)
        }

        // Each listener receives the same one-element list and is called while the set's lock is
        // held.
        synchronized(listeners) {
            for (listener in listeners) {
                if (listener != null) {
                    listener.onSettingKeysChanged(changedKeys)
                }
            }
        }

        // Runs after every settings change, including changes to unrelated keys. It restarts the
        // timer if the config moved on, or if the timer was cancelled above while other sync keys
        // are still enabled.
        restartTimer(false)
    }

    /**
     * When the timer is set with current values, this returns at once. When the timer is stale, it
     * is cancelled, and a new one starts only if any sync key is enabled; otherwise the timer
     * stays cancelled.
     */
    fun restartTimer(onAppStart: Boolean) {
        val logImpl = log as LogImpl
        logImpl.debug(SyncConfigurationPrefHelper::class.java.simpleName, "restartTimer start")

        //
        // Check if we need to do anything at all.
        //

        if (timerManager.isTimerSet()) {
            logImpl.info(SyncConfigurationPrefHelper::class.java.simpleName, "timer already running")

            val backupDontStartSecs = apiConfigManager.sncConfigProvider.upload.backupDontStartSecs
            var repeatIntervalSecs = getSyncInterval()

            if (!isTimerConfigCurrent(backupDontStartSecs, repeatIntervalSecs)) {
                logImpl.info(SyncConfigurationPrefHelper::class.java.simpleName, "timer already running with different settings - cancelling.")
                timerManager.cancelTimer()
            }
            else {
                logImpl.info(SyncConfigurationPrefHelper::class.java.simpleName, "timer already running with same setting")
                return
            }
        }

        // Check the setting to see if any collection that is included in auto-backup is turned on to start the timer
        if (isAnySyncSettingEnabled()) {
            logImpl.debug(SyncConfigurationPrefHelper::class.java.simpleName, "restartTimer before start timer.")
            // onAppStart is passed on; it makes startTimer2 schedule one interval from now instead
            // of the computed first alarm.
            startTimer2(onAppStart)
        }
    }

    /**
     * When the client resource disables content backup, this only records an analytics event and
     * schedules nothing.
     */
    fun startTimer2(fromAppStart: Boolean) {
        if (!apiConfigManager.resources.getBoolean(R_2.bool.enable_backup_content)) {

            (log as LogImpl).debug(SyncConfigurationPrefHelper::class.java.simpleName, " startTimer not setting alarm schedule for content backup since backup disabled for client")

            var properties = HashMap<String, String>()
            properties.put("Result", "Background Upload Disabled")
            backgroundUploadAnalyticsProvider.get().tagBackgroundUploadTaskExecuted(properties)
        }
        else {
            val timer = timerManager
            val backupDontStartSecs = apiConfigManager.sncConfigProvider.upload.backupDontStartSecs
            val repeatIntervalSecs = getSyncInterval()
            val nightlyWindowStartSec = apiConfigManager.sncConfigProvider.upload.nightlyBackupWindowStartSecOfDay
            val nightlyWindowEndSec = apiConfigManager.sncConfigProvider.upload.nightlyBackupWindowEndSecOfDay
            (timer.log as LogImpl).debug("TimerManager", "startTimer start: %d, %d", backupDontStartSecs, repeatIntervalSecs)

            synchronized(timer.lock) {
                (timer.log as LogImpl).debug("TimerManager", "startTimer inside synchronized")
                // This check repeats isTimerConfigCurrent inside the lock, so checking, saving and
                // scheduling happen as one step with respect to other callers.
                if (timer.isTimerSet() &&
                        timer.lastDontStartSecs == backupDontStartSecs &&
                        timer.lastRepeatIntervalSecs == repeatIntervalSecs &&
                        timer.lastNightlyWindowStart == nightlyWindowStartSec &&
                        timer.lastNightlyWindowEnd == nightlyWindowEndSec) {
                    (timer.log as LogImpl).warn("TimerManager", "startTimer - timer already running with the same config - returning")
                    return
                }
                val timerPreferences = timer.preferencesEndPoint as PreferencesEndPointImpl
                // If the app has never authenticated, this returns before saving any timer
                // settings.
                if (!timerPreferences.getBoolean("authenticated_once")) {
                    (timer.log as LogImpl).warn("TimerManager", "startTimer - application not initialized - returning")
                    return
                }
                // A changed interval invalidates the stored alarm time of day
                val repeatIntervalChanged = repeatIntervalSecs != timer.lastRepeatIntervalSecs
                // The new values are saved before scheduling, so later isTimerConfigCurrent checks
                // match this timer.
                timer.saveTimerSettings(backupDontStartSecs, repeatIntervalSecs, nightlyWindowStartSec, nightlyWindowEndSec)

                // Optional overrides of the configured values, given in minutes
                val dontStartOverrideSecs = timer.debugProperties.getScaledIntProperty(0, 1, "backup.dont.start.in.mins") * 60
                // Both overrides are read in minutes and scaled to seconds; 0 means no override.
                val repeatIntervalOverrideSecs = timer.debugProperties.getScaledIntProperty(0, 1, "backup.repeat.interval.mins") * 60
                // For example, a backupDontStartSecs of 300 gives 300,000 ms of minimum delay
                // before the first alarm.
                val dontStartInMillis = (if (dontStartOverrideSecs != 0) dontStartOverrideSecs else backupDontStartSecs) * 1000L
                // abs turns -86400 into a positive 86,400,000 ms period.
                val repeatIntervalMillis = Math.abs(if (repeatIntervalOverrideSecs != 0) repeatIntervalOverrideSecs else repeatIntervalSecs) * 1000L
                if (dontStartOverrideSecs != 0) {
                    (timer.log as LogImpl).debug("TimerManager", "startTimer - Alarm property DONT_START_IN_... is overridden to %d secs!", dontStartOverrideSecs)
                }
                if (repeatIntervalOverrideSecs != 0) {
                    (timer.log as LogImpl).debug("TimerManager", "startTimer - Alarm property REPEAT_INTERVAL_... is overridden to %d secs!", repeatIntervalOverrideSecs)
                }
                // Any earlier alarm is cancelled first, so only the alarm scheduled below stays
                // pending.
                timer.cancelTimer()
                val intent = Intent(timer.context, AlarmReceiver::class.java)
                // The same intent and request code are used on every call.
                val pendingIntent = PendingIntent.getBroadcast(timer.context, 234324243, intent, PendingIntent.FLAG_IMMUTABLE)

                // A negative day interval means once at night, a positive one once during the day
                val effectiveIntervalSecs = if (repeatIntervalOverrideSecs != 0) repeatIntervalOverrideSecs else repeatIntervalSecs
                val isOnceAtNight = -86400 == effectiveIntervalSecs
                val isOnceDuringTheDay = 86400 == effectiveIntervalSecs
                (timer.log as LogImpl).debug("TimerManager", "isOnceAtNight=%b, isOnceDuringTheDay=%b", isOnceAtNight, isOnceDuringTheDay)

                // Example: a night window from 79200 s (22:00) to 7200 s (02:00) spans midnight,
                // giving 7,200,000 + 86,400,000 − 79,200,000 + 1000 = 14,401,000 ms.
                val nightStartMillis = nightlyWindowStartSec * 1000L
                val nightEndMillis = nightlyWindowEndSec * 1000L
                // The night window may span midnight
                val nightLengthMillis = nightEndMillis + (if (nightlyWindowStartSec > nightlyWindowEndSec) 86400000L else 0L) - nightStartMillis + 1000L

                val calendar = Calendar.getInstance()
                val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
                // Milliseconds since local midnight. For example, 14:30:15.250 gives (1800 + 50400
                // + 15) × 1000 + 250 = 52,215,250.
                val milliSecondOfDay = (calendar.get(Calendar.MINUTE) * 60L + hourOfDay * 3600L + calendar.get(Calendar.SECOND)) * 1000L + calendar.get(Calendar.MILLISECOND)
                val timeInMillis = calendar.timeInMillis
                // Local midnight of the current day, used as the base for the daily alarm times.
                val dayStartInMillis = timeInMillis - milliSecondOfDay
                (timer.log as LogImpl).debug("TimerManager", "milliSecondOfDay=%d, dayStartInMillis=%d, timeInMillis=%d", milliSecondOfDay, dayStartInMillis, timeInMillis)

                val firstAlarm: Long
                // Hourly mode clears any stored time of day, so a later switch to a daily mode
                // picks a new one. For example, with 300 s delay and 3600 s interval, the first
                // alarm falls between 5 and 65 minutes from now.
                if (!isOnceAtNight && !isOnceDuringTheDay) {
                    (timer.log as LogImpl).debug("TimerManager", "Any time of the day")
                    timerPreferences.putLong(-1L, "alarm_msec_of_day")
                    val randomDelay = (Math.random() * repeatIntervalMillis).toLong()
                    firstAlarm = System.currentTimeMillis() + dontStartInMillis + randomDelay
                } else {
                    // A saved time of day is reused unless the interval just changed; -1 also
                    // means nothing has been saved yet.
                    var alarmMsecOfDay = if (repeatIntervalChanged) -1L else timerPreferences.getLong(-1L, "alarm_msec_of_day")
                    if (-1L == alarmMsecOfDay) {
                        (timer.log as LogImpl).debug("TimerManager", "Alarm msec of day not set yet for this interval, calculating one")
                        if (isOnceAtNight) {
                            (timer.log as LogImpl).debug("TimerManager", "Once at night")
                            (timer.log as LogImpl).debug("TimerManager", "nightLengthMillisecs=%d", nightLengthMillis)
                            // May pass 86,400,000 when the window spans midnight. It is reduced
                            // to a time of day before the alarm is computed.
                            alarmMsecOfDay = nightStartMillis + (Math.random() * nightLengthMillis).toLong()
                        } else {
                            (timer.log as LogImpl).debug("TimerManager", "Once during the day")
                            // Daytime alarms fall in the complement of the night window, starting
                            // at its end. For example, with night 02:00–05:00 (10,801,000 ms), the
                            // day length is 75,599,000 ms, so the alarm falls between 18,000,000
                            // and 93,599,000 ms.
                            val dayLengthMillis = 86400000L - nightLengthMillis
                            (timer.log as LogImpl).debug("TimerManager", "dayLengthMillisecs=%d", dayLengthMillis)
                            alarmMsecOfDay = nightEndMillis + (Math.random() * dayLengthMillis).toLong()
                        }
                        // The saved value is stored before reduction and may exceed one day; it is
                        // reduced on every use.
                        timerPreferences.putLong(alarmMsecOfDay, "alarm_msec_of_day")
                    } else {
                        (timer.log as LogImpl).debug("TimerManager", "Alarm msec of day is already set for this interval, using the stored value")
                    }
                    // For example, 93,599,000 reduces to 7,199,000 (about 02:00).
                    alarmMsecOfDay %= 86400000L
                    // If now plus the minimum delay has reached the alarm time, the alarm moves to
                    // tomorrow. For example, 52,215,250 + 300,000 ≥ 7,199,000, so the value
                    // becomes 93,599,000 past today's midnight.
                    if (milliSecondOfDay + dontStartInMillis >= alarmMsecOfDay) {
                        (timer.log as LogImpl).debug("TimerManager", "(milliSecondOfDay(%d)+dontStartInMillisecs(%d))>=alarmMsecOfDay(%d), adding one day", milliSecondOfDay, dontStartInMillis, alarmMsecOfDay)
                        alarmMsecOfDay += 86400000L
                    }
                    firstAlarm = dayStartInMillis + alarmMsecOfDay
                    (timer.log as LogImpl).debug("TimerManager", "firstAlarm(%d) = dayStartInMillis(%d) + alarmMsecOfDay(%d)", firstAlarm, dayStartInMillis, alarmMsecOfDay)
                }

                // At app start, firstAlarm is ignored and the alarm fires one full interval from
                // now; nothing is written to the account store.
                if (fromAppStart) {
                    val nextAlarm = System.currentTimeMillis() + repeatIntervalMillis
                    (timer.log as LogImpl).info("TimerManager", "startTimer(Marshmallow) - next alarm will fire at %s", Date(nextAlarm))
                    timer.scheduleAlarm(nextAlarm, pendingIntent)
                } else {
                    // firstAlarm is written to the "Account_props" document store and the timer
                    // preferences before the alarm is scheduled.
                    val store = SharedPreferenceDocumentStore.create(timer.context, "Account_props")
                    SharedPreferenceDocumentStore.checkKey("nextSyncIntervalTime")
                    val editor = store.editor
                    editor.putLong("nextSyncIntervalTime", firstAlarm)
                    editor.commit()
                    timerPreferences.putLong(firstAlarm, "last_schedule_sync_start_time")
                    (timer.log as LogImpl).info("TimerManager", "startTimer(Marshmallow) - first alarm will fire at %s", Date(firstAlarm))
                    timer.scheduleAlarm(firstAlarm, pendingIntent)
                }
            }
            (timer.log as LogImpl).debug("TimerManager", "startTimer end")
        }
    }

    /**
     * Writes "-1", which isSettingEnabled reads as disabled because it is not "1".
     */
    fun resetSetting(key: String) {
        val wrapper = settingsDatabaseWrapper
        (log as LogImpl).debug("SettingsDatabaseWrapper", "setSetting($key = -1)")
        wrapper.updateSetting(key, "-1")
    }
}
