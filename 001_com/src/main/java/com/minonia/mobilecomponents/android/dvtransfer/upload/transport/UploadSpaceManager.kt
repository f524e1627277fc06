/*
 * Decides whether each queued upload fits the remaining online storage before it starts. While the
 * quota is unknown, the first item triggers a single remote permission check and later items wait
 * in waitingItems. The check's result either rejects the queue through callback.run, or loads the
 * quota from preferences and re-runs each waiting item, or reports errors for all of them. Once
 * the quota is known, each accepted item's size is added to usedStorage, so later items see less
 * free space. reservedBytes and uploadedBytes are tracked separately and feed both the remote
 * check and upload progress totals.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTaskFactory
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class UploadSpaceManager(
    val log: Log,
    val downloadPermissionTaskFactory: DownloadPermissionTaskFactory,
    val dvtConfigurable: DvtConfigurable,
) {

    companion object {
        const val TAG = "UploadSpaceManager"
    }

    /**
     * Reported as the total space figure in upload progress; availableBytes for the remote check
     * is this minus uploadedBytes.
     */
    var reservedBytes: Long = 0
    var uploadedBytes: Long = 0

    val waitingItems: MutableList<FolderItem> = Collections.synchronizedList(ArrayList())
    val checkingSpaceRemotely = AtomicBoolean(false)
    /**
     * -1 means unknown; both values must differ from -1 for the quota to count as known.
     */
    var totalStorage: Long = -1
    var usedStorage: Long = -1

    /**
     * This class passes isSecondTry as true only when re-running waiting items after a successful
     * check. That value stops another check from starting, so an item whose quota is still unknown
     * simply uploads.
     */
    fun handleUsage(item: FolderItem, isSecondTry: Boolean, callback: CheckUsageAction) {
        log.d(TAG, "handleUsage, checkingSpaceRemotely = $checkingSpaceRemotely")

        if (!isStorageInfoKnown() && !isSecondTry) {
            // Only the caller that flips the flag from false to true starts a check; concurrent
            // callers fall through and wait.
            if (checkingSpaceRemotely.compareAndSet(false, true)) {
                log.d(TAG, "handleUsage, check available space remotely")
                waitingItems.add(item)

                val expectedSize = item.getFileSize()
                val availableBytes = reservedBytes - uploadedBytes
                val permissionTask = downloadPermissionTaskFactory.create(
                    expectedSize, object : AbstractGuiCallback<Boolean>() {
                        override fun onSuccess(result: Boolean) {
                            checkingSpaceRemotely.set(false)

                            if (!result) {
                                log.d(TAG, "handleUsage, remotely, onQuotaExceeded")
                                // The whole queue is rejected with one callback.run, not one call
                                // per item.
                                waitingItems.clear()
                                callback.run()
                            } else {
                                val dvtConfig = dvtConfigurable as DvtConfigurableImpl
                                val preferences = dvtConfig.preferencesEndPoint as PreferencesEndPointImpl
                                // A missing preference value defaults to -1 and leaves the quota
                                // unknown, so the re-runs then start each item anyway.
                                totalStorage =
                                    preferences.getLong2(-1L, "onlineStorageAll")
                                usedStorage =
                                    preferences.getLong2(-1L, "onlineStorageUsed")

                                // Snapshot taken before clearing, so the re-runs iterate a fixed
                                // list.
                                val itemsClone: List<FolderItem> = waitingItems.toList()
                                waitingItems.clear()

                                for (waitingItem in itemsClone) {
                                    handleUsage(waitingItem, true, callback)
                                }
                            }
                        }

                        override fun onError(e: Exception): Boolean {
                            checkingSpaceRemotely.set(false)
                            // The triggering item gets its own onError call, and that result is
                            // returned; every other waiting item is reported afterwards with the
                            // same exception.
                            waitingItems.remove(item)
                            val itemsClone: List<FolderItem> = waitingItems.toList()
                            waitingItems.clear()
                            val handled = callback.uploadManager.onError(item, e)
                            for (waitingItem in itemsClone) {
                                callback.uploadManager.onError(waitingItem, e)
                            }
                            return handled
                        }
                    }, availableBytes
                )

                permissionTask.execute()

                return
            }

            // a remote check is already running: the item waits for its result
            waitingItems.add(item)
            return
        }

        // the quota is known, and that space is enough for the file to be transferred
        if (isStorageInfoKnown() && totalStorage - usedStorage > item.getFileSize()) {
            log.d(
                TAG, "handleUsage, we still have enough space, {fr: %d, rq: %d}", (totalStorage -
                        usedStorage), item.getFileSize()
            )
            // Counts the file against the known quota at once, so the next item sees less free
            // space.
            usedStorage += item.getFileSize()
            callback.uploadManager.startUploadItem(item)
            return
        }

        // if we already know the quota status, there is not enough space
        if (isStorageInfoKnown()) {
            log.d(
                TAG, "handleUsage, onQuotaExceeded, {fr: %d, rq: %d}", (totalStorage - usedStorage),
                item.getFileSize()
            )
            callback.run()
        }
        // the quota is still unknown: continue with the upload
        else {
            log.d(TAG, "handleUsage, file size = ${item.getFileSize()}")
            callback.uploadManager.startUploadItem(item)
        }
    }

    fun removeItem(item: FolderItem) {
        waitingItems.remove(item)
    }

    fun isStorageInfoKnown(): Boolean {
        return totalStorage != -1L && usedStorage != -1L
    }

    /**
     * Called for each finished file; it grows uploadedBytes by the item's size, which lowers
     * availableBytes for later checks.
     */
    fun fileUploaded(item: FolderItem) {
        log.d(TAG, "fileUploaded, item size=${item.getFileSize()}")

        this.uploadedBytes += item.getFileSize()
    }
}
