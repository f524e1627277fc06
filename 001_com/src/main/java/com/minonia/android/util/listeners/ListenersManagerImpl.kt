/*
 * Extends ListenersManager by passing every shared dependency up to the parent constructor
 * unchanged and adding Build and FeatureManager as its own properties. No behaviour is declared
 * here. Dagger builds it through the injected constructor, so callers obtain it from the graph
 * rather than constructing it.
 */
package com.minonia.android.util.listeners

import android.content.Context

import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver
import com.minonia.mockable.android.content.IntentFilterFactory
import com.minonia.mockable.android.os.Build

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ListenersManagerImpl @Inject constructor(
    log: Log,
    context: Context,
    simState: SimState,
    batteryState: BatteryState,
    telephonyState: TelephonyState,
    simStateChangeListener: SimStateChangeListener,
    audioBecomingNoisyReceiver: AudioBecomingNoisyReceiver,
    syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    mediaScannerFinishedReceiver: MediaScannerFinishedReceiver,
    handsetStorageOtherReceiver: HandsetStorageOther.MicroSDCardBroadcastReceiver,
    intentFilterFactory: IntentFilterFactory,
    val build: Build,
    val featureManager: FeatureManager
) : ListenersManager(log, context, simState, batteryState, telephonyState, simStateChangeListener,
    audioBecomingNoisyReceiver, syncConfigurationPrefHelper, mediaScannerFinishedReceiver,
    handsetStorageOtherReceiver, intentFilterFactory) {

    companion object {
        /**
         * Inside this class an unqualified TAG resolves to this constant, not to the parent's
         * "ListenersManager".
         */
        const val TAG: String = "ListenersManagerImpl"
    }
}
