/*
 * Sends an application heartbeat event to the event channel from a periodic worker, skipping it
 * when EventUtils.isThresholdPassed returns false for the stored last send time. doWork fills the
 * injected config, settings and channel from ComponentHolder, then calls addHeartbeatEvent with
 * force set to true. addHeartbeatEvent builds the event from the configured type prefix and cache
 * expiry. checkAndAddEvent then does the threshold check, the send and the timestamp update. The
 * last send time lives in prefs under a key built from the event type.
 */
package com.avast.android.burger.internal.scheduling

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.avast.android.burger.BurgerConfig
import com.avast.android.burger.event.EventUtils
import com.avast.android.burger.event.LifecycleApplicationHeartBeatEvent
import com.avast.android.burger.event.TemplateBurgerEvent
import com.avast.android.burger.internal.BurgerMessageCollector
import com.avast.android.burger.internal.dagger.ComponentHolder
import com.avast.android.burger.internal.dagger.ConfigModule
import com.avast.android.burger.internal.dagger.ConfigModule_GetBurgerConfigFactory
import com.avast.android.burger.settings.DefaultSettings
import com.avast.android.burger.settings.Settings
import com.avast.android.burger.util.LH
import dagger.internal.Preconditions
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

internal class HeartBeatWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    @Inject
    lateinit var burgerConfig: BurgerConfig

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var channel: Channel<TemplateBurgerEvent>

    override suspend fun doWork(): Result {
        val component = ComponentHolder.component
        if (component != null) {
            burgerConfig = ConfigModule_GetBurgerConfigFactory.getBurgerConfig(component.burgerConfigProvider)
            settings = component.settingsProvider.get() as Settings
            val eventChannel = ConfigModule.provideChannel(component.messageCollectorProvider.get() as BurgerMessageCollector)
            Preconditions.checkNotNull(eventChannel)
            channel = eventChannel
        } else {
            LH.log.warn("Worker DI failed.")
            // Unlike DeviceInfoWorker, a missing component fails the run instead of retrying.
            return Result.failure()
        }
        return if (addHeartbeatEvent(burgerConfig, settings, true, channel)) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    companion object {

        /**
         * Returns false when the prefix is 0 or any Exception is thrown. Returns true once
         * checkAndAddEvent returns, even if the threshold skipped the event. Throwables that are
         * not Exceptions are rethrown.
         */
        suspend fun addHeartbeatEvent(
            burgerConfig: BurgerConfig,
            settings: Settings,
            force: Boolean,
            channel: Channel<TemplateBurgerEvent>
        ): Boolean {
            return try {
                val prefix = burgerConfig.eventTypePrefix
                if (prefix == 0) {
                    LH.log.warn("HeartBeatWorker: Prefix not set")
                    return false
                }
                val threshold = burgerConfig.cacheExpiryMillis

                // The type gets the configured prefix, and cacheExpiryMillis becomes the event's
                // threshold in milliseconds.
                val event = LifecycleApplicationHeartBeatEvent(TemplateBurgerEvent.newBuilder().apply {
                    setEventType(EventUtils.withTypePrefix(prefix, LifecycleApplicationHeartBeatEvent.EVENT_TYPE))
                    EventUtils.addAfIdParam(this)
                }, threshold)
                checkAndAddEvent(settings, force, event, channel)
                true
            } catch (t: Throwable) {
                LH.log.debugException(t as? Exception, "Failed to add heartbeat event")
                when (t) {
                    is Exception -> false
                    else -> throw t
                }
            }
        }

        suspend fun checkAndAddEvent(
            settings: Settings,
            force: Boolean,
            event: LifecycleApplicationHeartBeatEvent,
            channel: Channel<TemplateBurgerEvent>
        ) {
            // The key is the event type's parts joined by dots, so parts 1, 2, 3 give "1.2.3". The
            // default -1 is read when no send was ever recorded.
            val eventType = event.mEvent.type.joinToString(".")
            val lastEventSent = (settings as DefaultSettings).prefs.getLong(eventType, -1)

            // force is passed through unchanged with the threshold and last send time, and the
            // result alone decides between skipping and sending.
            if (!EventUtils.isThresholdPassed(event.thresholdMillis, lastEventSent, force)) {
                LH.eventsLog.warn("""HeartBeatWorker: Threshold filter - ignoring event:
                                    |$event""".trimMargin())
            } else {
                // The timestamp is written only after send returns, so a send that throws leaves
                // the previous time in prefs for the next check.
                channel.send(event)
                settings.prefs.edit().putLong(eventType, System.currentTimeMillis()).apply()
            }
        }
    }
}
