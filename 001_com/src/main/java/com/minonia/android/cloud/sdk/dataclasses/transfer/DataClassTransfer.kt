package com.minonia.android.cloud.sdk.dataclasses.transfer

import android.content.Context
import com.minonia.android.cloud.sdk.backup.BackUpSyncHelper
import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider
import com.minonia.android.cloud.sdk.scan.ScanningManager
import com.minonia.android.settings.provider.settings.Settings
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DataClassTransfer
/**
 * Transfer Object which keeps information about a specified
 * [dataClass]. If [remoteId] is 0, pending values are read from the scanning details of
 * [scanningManager] and the enabled state from the settings.
 * Otherwise values are updated manually from observers.
 */
(
    private val dataClass: Long,
    private val remoteId: Long,
    private val scanningManager: ScanningManager,
    private val context: Context,
    private val backUpSyncHelper: BackUpSyncHelper,
    private val contextPool: CoroutineContextProvider = CoroutineContextProvider(),
) {

    /**
     * Pending count updated manually by observers when scanning isn't used
     */
    private var manualPendingCount: Int = 0

    /**
     * Pending size updated manually by observers when scanning isn't used
     */
    private var manualPendingSize: Long = 0

    // Read and written only when scanning isn't used; otherwise the settings hold the enabled
    // state.
    private var enabled: Boolean = false

    /**
     * List of observers listening for changes
     */
    private val observers = arrayListOf<DataClassTransferObserver>()

    /**
     * True if should use counts gathered by scanning
     * Otherwise, use counts gathered from the observers
     */
    private val useScanning = remoteId == 0L

    /**
     * Retrieves transfer's pending count
     * @return pending count as a number of items
     */
    val pendingCount: Int
        get() {
            // When scanning, a negative count from the scanning manager is reported as 0 (e.g. -1
            // becomes 0); the inner return exits the getter directly.
            return if (useScanning) {
                val count = scanningManager.getCountFor(dataClass)
                return if (count < 0) 0 else count
            } else {
                manualPendingCount
            }
        }

    /**
     * Retrieves transfer's pending size in Bytes
     * @return pending size as a number of bytes
     */
    val pendingSize: Long
        get() {
            return if (useScanning) {
                // Negative scanning sizes are reported as 0, the same as pendingCount.
                val size = scanningManager.getSizeFor(dataClass)
                return if (size < 0) 0 else size
            } else {
                manualPendingSize
            }
        }

    private var transferState: String = "UNKNOWN"

    fun getDataClass(): Long {
        return dataClass
    }

    /**
     * Adds an observer to listen for the changes
     * @param observer observer as a callback to receive notification
     */
    fun addObserver(observer: DataClassTransferObserver) {
        // Adding an observer that is already present does nothing, so each observer gets one
        // update per notifyObservers call.
        synchronized(observers) {
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }
    }

    /**
     * Notifies the observers with updated details
     */
    fun notifyObservers() {
        // The lock is held while observers run. When scanning is used, pendingCount and
        // pendingSize are read again for each observer.
        synchronized(observers) {
            observers.forEach { observer ->
                observer.updated(this, pendingCount, pendingSize)
            }
        }
    }

    fun setTransferState(transferState: String) {
        this.transferState = transferState
    }

    fun getTransferState(): String {
        return transferState
    }

    // Ignored when scanning is used (remoteId 0), because the getters then read the scanning
    // manager.
    fun setPendingCount(count: Int) {
        if (!useScanning)
            manualPendingCount = count
    }

    fun setPendingSize(size: Long) {
        if (!useScanning)
            manualPendingSize = size
    }

    fun isEnabled(): Boolean {
        // When scanning is used, the setting is read on every call and only a value of exactly 1
        // counts as enabled. A dataClass with no mapped setting is never enabled.
        return if (useScanning) {
            when (dataClass) {
                2L -> {
                    return getSettingValue("contacts.sync") == 1
                }
                1L -> {
                    return getSettingValue("calllogs.sync") == 1
                }
                4L -> {
                    return getSettingValue("document.sync") == 1
                }
                8L -> {
                    return getSettingValue("messages.sync") == 1
                }
                16L -> {
                    return getSettingValue("music.sync") == 1
                }
                32L -> {
                    return getSettingValue("photos.sync") == 1
                }
                64L -> {
                    return getSettingValue("videos.sync") == 1
                }
                else -> false
            }
        } else {
            enabled
        }

    }

    fun getSettingValue(table: String): Int {
        return Settings.SettingsTable.getSettingValue(table, context) ?: 0
    }


    // When scanning is used, the setting is written asynchronously, so isEnabled may return the
    // previous value until the coroutine has run.
    fun setEnabled(enabled: Boolean) {
        if (useScanning) {
            var table = ""
            when (dataClass) {
                2L -> {
                    table = "contacts.sync"
                }
                1L -> {
                    table = "calllogs.sync"
                }
                4L -> {
                    table = "document.sync"
                }
                8L -> {
                    table = "messages.sync"
                }
                16L -> {
                    table = "music.sync"
                }
                32L -> {
                    table = "photos.sync"
                }
                64L -> {
                    table = "videos.sync"
                }
                else -> table = ""
            }

            // The setting is updated before updateSyncIfNeeded is called with the same flag. The
            // coroutine isn't tied to this object's lifetime.
            GlobalScope.launch(contextPool.ioContext) {
                backUpSyncHelper.updateSetting(table, enabled)
                backUpSyncHelper.updateSyncIfNeeded(enabled)
            }
        } else {
            this.enabled = enabled
        }
    }
}
