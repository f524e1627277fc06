/*
 * Turns scheduler requests into runnables that run at once on the calling thread, each given the
 * context and, for delayed work, a clamped interval. Immediate work handles device-info and
 * upload, with device-info limited by a counter in shared preferences. Delayed work handles upload
 * and heartbeat, and any other type only produces a warning. Delayed uploads store the first
 * scheduling time in preferences, and the config listener shifts that time when the sending
 * interval changes.
 */
package com.avast.android.burger.internal.scheduling

import android.content.Context
import com.avast.android.burger.settings.DefaultSettings
import com.avast.android.burger.settings.Settings
import com.avast.android.burger.util.LH
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidWorkerScheduler @Inject constructor(
    private val settings: Settings,
    private val context: Context,
) : Scheduler {
    override fun scheduleWork(type: Scheduler.WorkType) {
        LH.log.verbose("sIJ: %s", type)

        with(context) {
            when (type) {
                Scheduler.WorkType.DEVICE_INFO -> {
                    // Limit the number of deviceInfo Schedules
                    val pref = (settings as DefaultSettings).prefs

                    val deviceInfoScheduleCount = pref.getInt("deviceInfoScheduleCount", 0)
                    // The counter cycles: at 0 and 1 the schedule runs and the count goes up; at 2
                    // the request is skipped and the count resets to 0, so every third request in
                    // a row is dropped.
                    if (deviceInfoScheduleCount >= 2) {
                        LH.log.debug("DeviceInfoWorker schedule limit exceeded, scheduling skipped.")

                        // Clear the stored value
                        pref.edit().putInt("deviceInfoScheduleCount", 0).apply()
                        return
                    }
                    DeviceInfoScheduleRunnable(this).run()

                    // Increment the schedule counter and store
                    val incrementDeviceInfoScheduleCount = pref.getInt("deviceInfoScheduleCount", 0) + 1
                    pref.edit().putInt("deviceInfoScheduleCount", incrementDeviceInfoScheduleCount).apply()
                }
                Scheduler.WorkType.UPLOAD -> {
                    ScheduleNowRunnable(this).run()
                }
                else -> LH.log.warn("Unknown workType for scheduling")
            }
        }
    }

    override fun scheduleDelayed(intervalMillis: Long, type: Scheduler.WorkType, replace: Boolean) {
        LH.log.verbose("sRJ: %d, %s", intervalMillis, type)

        val maxInterval = MAX_UPLOAD_INTERVAL
        with(context) {
            when (type) {
                Scheduler.WorkType.UPLOAD -> {
                    // Upload intervals are clamped between 1 ms and 30 days, so 0 becomes 1 and 40
                    // days becomes 30 days.
                    val interval = intervalMillis.coerceAtMost(maxInterval).coerceAtLeast(1)
                    // Remember the time of the first regular upload scheduling
                    (settings as DefaultSettings).apply {
                        // -1 means no anchor has been stored; the first call saves the current
                        // time and later calls reuse it, so ScheduleRunnable always gets the same
                        // first-send time.
                        var firstSend = prefs.getLong("burgerJobRegular", -1)
                        if (firstSend == -1L) {
                            firstSend = System.currentTimeMillis()
                            prefs.edit().putLong("burgerJobRegular", firstSend).apply()
                        }
                        ScheduleRunnable(interval, firstSend, this@with, replace).run()
                    }
                }

                Scheduler.WorkType.HEARTBEAT -> {
                    // MAX_HEARTBEAT_INTERVAL acts as the lower bound here, so a 5-minute request
                    // becomes 15 minutes and a 40-day request becomes 30 days.
                    val interval = intervalMillis.coerceAtMost(maxInterval).coerceAtLeast(MAX_HEARTBEAT_INTERVAL)
                    HeartBeatScheduleRunnable(this, replace, interval).run()
                }

                else -> LH.log.warn("Unknown workType for scheduling")
            }
        }
    }

    companion object {
        private val MAX_HEARTBEAT_INTERVAL = TimeUnit.MINUTES.toMillis(15)
        private val MAX_UPLOAD_INTERVAL = TimeUnit.DAYS.toMillis(30)
    }
}
