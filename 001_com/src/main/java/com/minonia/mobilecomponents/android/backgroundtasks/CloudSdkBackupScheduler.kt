/*
 * Derives the two timings used to schedule the background backup worker: the repeat interval
 * between runs and the delay before the first run. Both getters first read an integer debug
 * property in minutes and use it when it is in range. Otherwise they fall back to the sync
 * interval setting and, for the initial delay, to the upload section of the sync configuration
 * from ApiConfigManager. The initial delay starts from a don't-start delay and is randomized over
 * one sync interval for regular backups. For once-at-night or once-during-the-day backups, it is
 * randomized over the nightly window or the rest of the day. Each getter recomputes its value on
 * every read.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.util.Log

import java.util.Calendar
import java.util.Date

import javax.inject.Inject
import javax.inject.Provider

/*
 * Helper class to get the corresponding times from the snc_config which is used based on backup
 * settings.
 *
 * */
class CloudSdkBackupScheduler @Inject constructor(
        private val log: Log,
        private val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
        private val apiConfigManagerProvider: Provider<ApiConfigManager>,
        private val debugProperties: DebugProperties
) {

    /**
     * To get the backup interval in milliseconds based on debug properties and sync settings
     * @return backup interval in milliseconds
     */
    val backupRepeatIntervalMillis: Long
        get() {
            // Debug values below 15 are ignored, so a repeat interval shorter than 15 minutes
            // never comes from here; 30 gives 30 * 60 * 1000 = 1,800,000 ms.
            val debugIntervalMin = debugProperties.getScaledIntProperty(
                -1,
                1,
                "backup.worker.repeat.interval.mins"
            )
            return if (debugIntervalMin >= 15) {
                log.verbose(logTag, "getBackupRepeatIntervalInMilliSeconds from debug properties = %d", debugIntervalMin)
                debugIntervalMin * 60L * 1000L
            } else {
                //repeatInterval is based on the sync interval setting
                val repeatInterval = Math.abs(
                        syncConfigurationPrefHelperProvider.get().getSyncInterval() * 1000L
                )
                // The sync interval is in seconds and may be negative, as with -86400 for once at
                // night, so the absolute value is used: -86400 becomes 86,400,000 ms.
                log.verbose(logTag, "RepeatInterval = %d", repeatInterval)
                repeatInterval
            }
        }

    /**
     * Initial delay is based of sync settings and dont start interval
     *
     * @return number of milli seconds before the next backup
     */
    val initialDelayMillis: Long
        get() {
            val apiConfigManager = apiConfigManagerProvider.get()
            // Unlike the repeat interval, any non-negative debug value is accepted, so 0 starts
            // the worker without delay and 5 gives 300,000 ms.
            val debugIntervalMin = debugProperties.getScaledIntProperty(
                -1,
                1,
                "backup.worker.initial.delay.mins"
            )

            return if (debugIntervalMin >= 0) {
                log.verbose(logTag, "getInitialDelayInterval from debug properties = %d", debugIntervalMin)
                debugIntervalMin * 60L * 1000L
            } else {
                // Used both to shift the current time for the night test and as the base delay in
                // several branches below.
                val doNotStartInMilliSecs = apiConfigManager.sncConfigProvider.upload.backupDontStartSecs * 1000L
                val backupIntervalSeconds = syncConfigurationPrefHelperProvider.get().getSyncInterval()
                val backupIntervalInMilliSecs = backupIntervalSeconds * 1000L
                // Only these two exact sync interval values select the once-at-night and
                // once-during-the-day branches; every other value is treated as a regular
                // interval.
                val backupOnceAtNight = -86400 == backupIntervalSeconds
                val backupOnceAtTheDay = 86400 == backupIntervalSeconds
                val nightlyBackupWindowStartInMilliSecs =
                    apiConfigManager.sncConfigProvider.upload.nightlyBackupWindowStartSecOfDay * 1000L
                val nightlyBackupWindowEndInMilliSecs =
                    apiConfigManager.sncConfigProvider.upload.nightlyBackupWindowEndSecOfDay * 1000L

                // The window length counts its end second inclusively; a window from 22:00 to
                // 06:00 first gives 21,600,000 - 79,200,000 + 1,000 = -57,599,000, and adding a
                // day makes 28,801,000 ms.
                var nightLengthInMilliSecs = nightlyBackupWindowEndInMilliSecs - nightlyBackupWindowStartInMilliSecs + 1000L
                if (nightlyBackupWindowStartInMilliSecs > nightlyBackupWindowEndInMilliSecs) {
                    nightLengthInMilliSecs += (24 * 3600 * 1000L)
                }
                val currentTime = Calendar.getInstance()
                val hour = currentTime.get(Calendar.HOUR_OF_DAY)
                val minutes = currentTime.get(Calendar.MINUTE)
                val seconds = currentTime.get(Calendar.SECOND)
                val milliSeconds = currentTime.get(Calendar.MILLISECOND)
                // Milliseconds since the start of the local day, built from calendar fields; at
                // 14:30:00.000 this is 52,200,000, leaving 34,200,000 ms of the day.
                val currentDayMilliSecondsCompleted = milliSeconds + seconds * 1000L + minutes * 60 * 1000L + hour * 60 * 60 * 1000L
                val currentTimeInMillis = currentTime.timeInMillis
                val currentDayStartInMillis = currentTimeInMillis - currentDayMilliSecondsCompleted
                val currentDayRemainingInMillis = 24 * 3600 * 1000L - currentDayMilliSecondsCompleted
                log.verbose(
                    logTag, "currentDayMilliSecondsCompleted=%d, currentDayStartInMillis=%d, " +
                        "currentTimeInMillis=%d, currentDayRemainingInMillis=%d", currentDayMilliSecondsCompleted,
                    currentDayStartInMillis, currentTimeInMillis, currentDayRemainingInMillis
                )
                // The window test uses the time of day after the don't-start delay, so a moment
                // shortly before the window counts as inside it when the delay carries it in.
                val currentTimeInNightWindow = currentDayMilliSecondsCompleted + doNotStartInMilliSecs
                val currentTimeBetweenNight =
                    if (nightlyBackupWindowStartInMilliSecs > nightlyBackupWindowEndInMilliSecs)
                        currentTimeInNightWindow > nightlyBackupWindowStartInMilliSecs ||
                            currentTimeInNightWindow < nightlyBackupWindowEndInMilliSecs
                    else
                        currentTimeInNightWindow in (nightlyBackupWindowStartInMilliSecs + 1L) until nightlyBackupWindowEndInMilliSecs
                log.verbose(logTag, "Current time between night: %b", currentTimeBetweenNight)
                val backupStartTimeInMillis = if (!(backupOnceAtNight || backupOnceAtTheDay)) {
                    log.verbose(logTag, "Hourly backup")
                    // Regular interval: the don't-start delay plus a random part of one interval;
                    // with 600 s and 3600 s this ranges from 600,000 to 4,199,999 ms.
                    doNotStartInMilliSecs + (Math.random() * backupIntervalInMilliSecs).toLong()
                } else {
                    val backupStartTime = if (backupOnceAtNight) {
                        log.verbose(logTag, "Once at night doNotStartInMilliSecs(%d)", doNotStartInMilliSecs)
                        log.verbose(logTag, "nightLengthMilliSecs=%d", nightLengthInMilliSecs)
                        // For a 22:00 start at 14:30, the modulo term is (79,200,000 - 52,200,000
                        // + 86,400,000) % 86,400,000 = 27,000,000 ms, seven and a half hours.
                        if (!currentTimeBetweenNight) {
                            // Outside the window, the delay lands between the next window start and
                            // the next window start plus the night length.
                            (nightlyBackupWindowStartInMilliSecs - currentDayMilliSecondsCompleted + 24 * 3600 * 1000L) % (24 * 3600 * 1000L) +
                                (Math.random() * nightLengthInMilliSecs).toLong()
                        } else {
                            // Inside the window, a random part of the night length is added to the
                            // don't-start delay; when the result reaches the window end value, a
                            // full day is added.
                            val backupTime = doNotStartInMilliSecs + (Math.random() * nightLengthInMilliSecs).toLong()
                            if (nightlyBackupWindowEndInMilliSecs <= backupTime)
                                backupTime + 24 * 3600 * 1000L
                            else
                                backupTime
                        }
                    } else {
                        log.verbose(logTag, "Once during the day doNotStartInMilliSecs(%d)", doNotStartInMilliSecs)
                        // Daytime is what the nightly window leaves, e.g. 86,400,000 - 28,801,000
                        // = 57,599,000 ms for the 22:00 to 06:00 window.
                        val dayLengthInMilliSecs = 24 * 3600 * 1000L - nightLengthInMilliSecs
                        log.verbose(logTag, "dayLengthMilliSecs=%d", dayLengthInMilliSecs)
                        if (currentTimeBetweenNight) {
                            nightlyBackupWindowEndInMilliSecs + (Math.random() * dayLengthInMilliSecs).toLong()
                        } else {
                            // Outside the night, if the don't-start delay would reach past the end
                            // of the current day, the end-plus-random delay is used; otherwise the
                            // backup waits only the don't-start delay.
                            if (currentDayRemainingInMillis <= doNotStartInMilliSecs)
                                nightlyBackupWindowEndInMilliSecs + (Math.random() * dayLengthInMilliSecs).toLong()
                            else
                                doNotStartInMilliSecs
                        }
                    }
                    log.verbose(
                        logTag,
                        "backupStartTime(%d), currentDayStartInMillis(%d)", backupStartTime, currentDayStartInMillis
                    )
                    backupStartTime
                }

                // Hours are computed only for the log line; the returned value stays in
                // milliseconds.
                val backupTriggerInHours = backupStartTimeInMillis.toFloat() / 3600000L
                log.verbose(
                    logTag,
                    "Backup trigger around after (%f) hours or around the time %s",
                    backupTriggerInHours,
                    Date(System.currentTimeMillis() + backupStartTimeInMillis)
                )
                backupStartTimeInMillis
            }
        }

    companion object {
        private const val logTag = "CloudSdkBackupScheduler"
    }
}
