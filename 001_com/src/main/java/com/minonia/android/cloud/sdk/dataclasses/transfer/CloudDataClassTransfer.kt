/*
 * Tracks the transfer state of one data class in one of two modes, fixed at construction. A size
 * of 0 makes the instance an aggregate. An aggregate reads its progress and bytes live from
 * ScanningManager and keeps its enabled flag in the settings database. Any other instance keeps
 * these values in its own fields. Setters have no effect on an aggregate, and
 * notifyPendingValuesUpdated pushes the current values to observers on the main dispatcher.
 */
package com.minonia.android.cloud.sdk.dataclasses.transfer

import android.content.Context
import com.minonia.android.cloud.sdk.scan.ScanningManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper
import com.minonia.android.cloud.sdk.backup.BackUpSyncHelper
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class CloudDataClassTransfer constructor(
    id: Long,
    size: Long,
    scanningManager: ScanningManager,
    appContext: Context,
    backUpSyncHelper: BackUpSyncHelper,
    settingsDatabaseWrapper: SettingsDatabaseWrapper
): DataClassTransfer(id, size)  {

    /**
     * An aggregate takes getCountFor(id) and clamps negative values, so -1 reads as 0. A
     * non-aggregate returns the value last set.
     */
    override var progress: Int
        get() {
        val progress = if (isAggregate)
                            scanningManager.getCountFor(id).let {
                                if (it < 0) 0 else it
                            }
                        else
                            count
        return progress
        }
        set(progress) {
        // if not an aggregate update our values
        if (!isAggregate)
        {
            count = progress
        }
        }

    /**
     * An aggregate clamps a negative getSizeFor(id) to 0L. A non-aggregate returns the value last
     * assigned.
     */
    override var transferredBytes: Long
        get() {
        val transferredBytes =  if (isAggregate)
                                    scanningManager.getSizeFor(id).let {
                                        if (it < 0) 0L else it
                                    }
                                else
                                    totalSize
        return transferredBytes
        }
        set(bytes) {
        // if not an aggregate update our values
        if (!isAggregate)
        {
            totalSize = bytes
        }
        }

    /**
     * Returns the constructor size, which is always 0 for an aggregate.
     */
    override val totalBytes: Long
        get() = size

    /**
     * For an aggregate, a setting counts as enabled only when it is stored as the integer 1. An id
     * with no matching key, such as 3, gives false. A non-aggregate stays disabled until
     * enableDataClass(true) is called.
     */
    fun isEnabled(): Boolean {

        // if it is an aggregate, look in the database, otherwise use an internal value
        var enabled = enabledLocally

        if (isAggregate)
        {
            enabled = when (id) {
                1L -> {
                        settingsDatabaseWrapper.getSettingAsInt("calllogs.sync") == 1
                    }
                4L -> {
                        settingsDatabaseWrapper.getSettingAsInt("document.sync") == 1
                    }
                8L -> {
                        settingsDatabaseWrapper.getSettingAsInt("messages.sync") == 1
                    }
                16L -> {
                        settingsDatabaseWrapper.getSettingAsInt("music.sync") == 1
                    }
                32L -> {
                        settingsDatabaseWrapper.getSettingAsInt("photos.sync") == 1
                    }
                64L -> {
                        settingsDatabaseWrapper.getSettingAsInt("videos.sync") == 1
                    }
                else -> {
                    id == 2L && settingsDatabaseWrapper.getSettingAsInt("contacts.sync") == 1
                }
            }
        }

        return enabled
    }

    /**
     * An aggregate writes the setting and then calls updateSyncIfNeeded in a background coroutine.
     * Because of this, an isEnabled call made right afterwards may still return the old value. A
     * non-aggregate updates its field at once.
     */
    fun enableDataClass(enabled: Boolean) {

        // if it is an aggregate, set in the database
        if (isAggregate)
        {
            // These keys match the ones isEnabled reads for each id.
            val setting = when (id) {
                1L -> {
                        "calllogs.sync"
                    }
                4L -> {
                        "document.sync"
                    }
                8L -> {
                        "messages.sync"
                    }
                16L -> {
                        "music.sync"
                    }
                32L -> {
                        "photos.sync"
                    }
                64L -> {
                        "videos.sync"
                    }
                2L -> {
                        "contacts.sync"
                    }
                else -> {
                    ""
                }
            }

            // write to the database in the background
            GlobalScope.launch(contextProvider.defaultDispatcher) {
                // write the value
                settingsDatabaseWrapper.setSettingAsBoolean(setting, enabled)

                // update the contacts sync state if needed, only done for aggregates
                backUpSyncHelper.updateSyncIfNeeded(enabled)
            }
        }
        else
        {
            // update our value
            enabledLocally = enabled
        }

    }

    // observing

    fun notifyPendingValuesUpdated() {

        // notify observers on the main dispatcher thread
        synchronized(observers) {
            // progress and transferredBytes are read when the coroutine runs, not when this method
            // is called, so they reflect any changes made in between.
            GlobalScope.launch(contextProvider.mainDispatcher) {
                // The observer list is copied under the lock, so other threads can add or remove
                // entries while the loop runs. Entries whose get() returns null are skipped.
                for (observer in synchronized(observers) { observers.toList() }) {
                    (observer.get() as DataClassTransferObserving?)?.updated(
                        this@CloudDataClassTransfer,
                        progress,
                        transferredBytes
                    )
                }
            }
        }
    }

    // private

    private val isAggregate = size == 0L

    private val backUpSyncHelper = backUpSyncHelper

    override val id : Long = id
    private var size : Long = size

    // used when not an aggregate
    private var enabledLocally = false
    /**
     * count and totalSize back progress and transferredBytes only for a non-aggregate.
     */
    private var count : Int = 0
    private var totalSize : Long = 0

    private var scanningManager : ScanningManager = scanningManager

    private var settingsDatabaseWrapper = settingsDatabaseWrapper

    private val contextProvider = CoroutineContextProvider()

}
