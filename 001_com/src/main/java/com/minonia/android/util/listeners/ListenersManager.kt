/*
 * Holds, through constructor injection, the logger, context, SIM, battery and telephony state
 * objects, the receivers and the intent filter factory, plus one nullable time-change receiver. It
 * declares no methods, and it is open so that ListenersManagerImpl can extend it and pass the same
 * dependencies up.
 */
package com.minonia.android.util.listeners

import android.content.Context

import com.bridato.syncdrive.android.model.application.TimeChangeReceiver
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver
import com.minonia.mockable.android.content.IntentFilterFactory

import javax.inject.Inject

/**
 * Manager of internal receiver(s)
 */
open class ListenersManager @Inject constructor(
    val log: Log,
    val context: Context,
    val simState: SimState,
    val batteryState: BatteryState,
    val telephonyState: TelephonyState,
    val simStateChangeListener: SimStateChangeListener,
    val audioBecomingNoisyReceiver: AudioBecomingNoisyReceiver,
    val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    val mediaScannerFinishedReceiver: MediaScannerFinishedReceiver,
    val handsetStorageOtherReceiver: HandsetStorageOther.MicroSDCardBroadcastReceiver,
    val intentFilterFactory: IntentFilterFactory
) {

    /**
     * Starts as null and can be set by any caller, so code that reads it must handle the unset
     * case.
     */
    var timeChangeReceiver: TimeChangeReceiver? = null

    companion object {
        /**
         * Companion constants are not inherited or overridden, so this tag stays separate from the
         * subclass's own TAG.
         */
        const val TAG: String = "ListenersManager"
    }
}
