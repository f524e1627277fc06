package com.minonia.android.util.listeners

import android.content.Context

import com.bridato.syncdrive.android.model.application.TimeChangeReceiver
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

/**
 * Single shared instance that gets its receivers, state trackers and platform helpers by injection
 * rather than creating them.
 */
@Singleton
class ListenersManagerImpl @Inject constructor(
    private val log: Log,
    private val context: Context,
    private val simState: SimState,
    private val batteryState: BatteryState,
    private val telephonyState: TelephonyState,
    private val simStateChangeListener: SimStateChangeListener,
    private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    private val mediaScannerFinishedReceiver: MediaScannerFinishedReceiver,
    private val handsetStorageOtherReceiver: HandsetStorageOther.MicroSDCardBroadcastReceiver,
    private val intentFilterFactory: IntentFilterFactory,
    private val build: Build,
    private val featureManager: FeatureManager
) : ListenersManager {

    /**
     * Nullable and starts as null, so any use must handle the case where no receiver has been set.
     */
    private var timeChangeReceiver: TimeChangeReceiver? = null

    companion object {
        /**
         * Log tag for this class.
         */
        private const val TAG: String = "ListenersManagerImpl"
    }
}
