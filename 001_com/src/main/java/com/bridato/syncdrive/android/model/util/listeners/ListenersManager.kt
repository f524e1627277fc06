/*
 * Starts and stops the app's device-state trackers and broadcast receivers as one group. listen
 * starts the SIM, battery, telephony, connectivity, sync preference, audio-noisy and media-scanner
 * trackers, attaches the micro SD receiver and the caller's state listener to the media scanner,
 * and then registers the broadcast receivers. forget undoes the same steps. Calls must come in
 * pairs, listen before forget, because forget unregisters the connectivity receivers without any
 * check.
 */
package com.bridato.syncdrive.android.model.util.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.bridato.syncdrive.android.model.application.TimeChangeReceiver
import com.bridato.syncdrive.android.model.application.WifiConnectionStateListener
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageOther
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.util.Log
import com.minonia.mockable.android.content.IntentFilterFactory

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ListenersManager @Inject
constructor(private val log: Log,
            private val context: Context,
            private val simState: SimState,
            private val batteryState: BatteryState,
            private val telephonyState: TelephonyState,
            private val connectivityState: ConnectivityState,
            private val simStateChangeListener: SimStateChangeListener,
            private val audioBecomingNoisyReceiver: AudioBecomingNoisyReceiver,
            private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
            private val mediaScannerFinishedReceiver: MediaScannerFinishedReceiver,
            private val microSdCardReceiver: HandsetStorageOther.MicroSDCardBroadcastReceiver,
            private val wifiConnectionStateListener: WifiConnectionStateListener,
            private val intentFilterFactory: IntentFilterFactory) {

    // A new instance is created in each registerReceivers call, and the field is cleared after
    // unregistering, so a repeated unregister skips it.
    private var timeChangeReceiver: TimeChangeReceiver? = null
    // Holds the caller's receiver only when one was registered with a channel; otherwise it is
    // null.
    private var broadcastReceiver: BroadcastReceiver? = null

    // JvmOverloads lets Java callers use listen() with no arguments, which registers no caller
    // receiver and passes a null state listener.
    @JvmOverloads
    fun listen(receiver: BroadcastReceiver? = null, channel: String? = null, stateListener: AbstractStateReceiver.StateListener? = null) {
        log.d(TAG, "listen()")
        simState.startListening()
        simStateChangeListener.startListening()
        batteryState.listen2()
        telephonyState.startListening()
        connectivityState.listen3()
        syncConfigurationPrefHelper.startListening()
        audioBecomingNoisyReceiver.register()
        mediaScannerFinishedReceiver.startListening()
        // Trackers start before the listeners are attached. forget detaches the listeners before
        // stopping, which mirrors this order.
        mediaScannerFinishedReceiver.addListener(microSdCardReceiver)
        mediaScannerFinishedReceiver.addListener(stateListener)
        registerReceivers(receiver, channel)
    }

    // Must run after listen, because Context.unregisterReceiver throws IllegalArgumentException
    // for a receiver that was never registered.
    @JvmOverloads
    fun forget(stateListener: AbstractStateReceiver.StateListener? = null) {
        log.d(TAG, "forget()")
        simState.stopListening()
        simStateChangeListener.stopListening()
        batteryState.forget2()
        telephonyState.stopListening()
        connectivityState.forget3()
        syncConfigurationPrefHelper.stopListening()
        audioBecomingNoisyReceiver.unregister()
        mediaScannerFinishedReceiver.removeListener(microSdCardReceiver)
        mediaScannerFinishedReceiver.removeListener(stateListener)
        mediaScannerFinishedReceiver.stopListening()
        unregisterReceivers()
    }

    // Registers the three connectivity receivers, then the optional caller receiver, then a new
    // time-change receiver. The caller's receiver is registered only when it is non-null and the
    // channel is neither null nor empty. For example, a receiver with channel "" is not
    // registered.
    fun registerReceivers(receiver: BroadcastReceiver?, channel: String?) {
        log.d(TAG, "registerBroadcastReceivers()")
        // Wifi Connection State Receiver
        context.registerReceiver(wifiConnectionStateListener.wifiReceiver, intentFilterFactory.create("android.net.conn.CONNECTIVITY_CHANGE"))
        context.registerReceiver(wifiConnectionStateListener.mobileReceiver, intentFilterFactory.create("android.net.conn.CONNECTIVITY_CHANGE"))
        context.registerReceiver(wifiConnectionStateListener.wifiStateReceiver, intentFilterFactory.create("android.net.conn.CONNECTIVITY_CHANGE"))

        // Caller's Broadcast Receiver - ONLY IF REQUIRED
        if (receiver != null && !TextUtils.isEmpty(channel)) {
            broadcastReceiver = receiver
            context.registerReceiver(broadcastReceiver, intentFilterFactory.create(channel))
        }
        // Time Change Receiver
        val intentFilter = intentFilterFactory.create(Intent.ACTION_TIME_CHANGED)
        // One filter covers both clock changes and time zone changes, so a single receiver gets
        // both.
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        timeChangeReceiver = TimeChangeReceiver()
        context.registerReceiver(timeChangeReceiver, intentFilter)
    }

    // The two optional receivers are checked and set to null, so each is unregistered at most
    // once. The connectivity receivers are always unregistered.
    fun unregisterReceivers() {
        log.d(TAG, "registerBroadcastReceivers()")
        // Wifi Connection State Listener
        context.unregisterReceiver(wifiConnectionStateListener.wifiReceiver)
        context.unregisterReceiver(wifiConnectionStateListener.mobileReceiver)
        context.unregisterReceiver(wifiConnectionStateListener.wifiStateReceiver)
        // Caller's Broadcast Receiver
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver)
            broadcastReceiver = null
        }
        // Time change Receiver
        if (timeChangeReceiver != null) {
            context.unregisterReceiver(timeChangeReceiver)
            timeChangeReceiver = null
        }
    }

    companion object {

        private const val TAG = "ListenersManager"
    }
}
