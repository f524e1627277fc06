package com.avast.android.burger.internal

import android.os.Bundle
import com.avast.android.burger.event.TemplateBurgerEvent
import com.avast.android.burger.internal.config.BurgerConfigProvider
import com.avast.android.burger.internal.scheduling.HeartBeatWorker
import com.avast.android.burger.internal.scheduling.Scheduler
import com.avast.android.burger.settings.Settings
import com.avast.android.burger.util.LH
import com.avast.android.utils.config.ConfigProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@Singleton
internal class BurgerCore @Inject constructor(
    private val configProvider: BurgerConfigProvider,
    private val dynamicConfig: ConfigProvider<*>,
    private val scheduler: Scheduler,
    private val settings: Settings,
    private val configChangeListener: ConfigChangeListenerImpl,
    private val channel: Channel<TemplateBurgerEvent>,
    dispatcher: CoroutineDispatcher
) {

    private val scope = CoroutineScope(dispatcher)


    init {
        // Taking the lock on dynamicConfig makes installing the listener and forwarding a bundle
        // set earlier one step, and start() copies the bundle under the same lock.
        synchronized(dynamicConfig) {
            dynamicConfig.mChangeListener = configChangeListener

            if (!dynamicConfig.bundle.isEmpty) {
                // In case bundle was set before, we need to notify about it
                dynamicConfig.mChangeListener?.updateConfig(Bundle(dynamicConfig.bundle))
            }
        }
    }

    /**
     * Enqueues a new event into the event channel.
     */
    fun enqueueEvent(event: TemplateBurgerEvent) {
        // The event is only logged when trySend fails, and it is never retried.
        if (!channel.trySend(event).isSuccess) {
            LH.eventsLog.verbose("Following event was discarded: $event")
        }
    }

    /**
     * Starts the core app engine.
     */
    fun start() {
        // This runs on its own coroutine, so the heartbeat event can be enqueued after the steps
        // below have run.
        scope.launch {
            HeartBeatWorker.addHeartbeatEvent(configProvider.config, settings, false, channel)
        }

        // The current bundle is pushed again and copied under the lock, so the listener gets a
        // snapshot.
        configChangeListener.updateConfig(synchronized(dynamicConfig) { Bundle(dynamicConfig.bundle) })

        // schedule the heartbeat
        with(configProvider.config) {
            scheduler.scheduleDelayed(cacheExpiryMillis, Scheduler.WorkType.HEARTBEAT, false)
        }

        // if device info was not sent yet, make sure it will be done
        if (!settings.deviceInfoDone) {
            scheduler.scheduleWork(Scheduler.WorkType.DEVICE_INFO)
        }
    }
}
