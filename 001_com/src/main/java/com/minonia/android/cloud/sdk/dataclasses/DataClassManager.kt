/*
 * Keeps a map from data class id to DataClass, filled by createDataClass, and answers lookups over
 * it by whether the primary or secondary transfer is enabled. Client sync state and folder-item
 * changes call updateDataClasses, which refreshes each data class's storage. It does this either
 * from counts cached in shared preferences or by querying client sync folder items and summing
 * their sizes. refreshMessageMinder rebuilds the message service, fetches message stats and writes
 * call and message counts to both the preference cache and storage, so a later updateDataClasses
 * replays those counts. The init block registers the instance with the vault sync manager.
 */
package com.minonia.android.cloud.sdk.dataclasses

import android.content.Context

import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.cloud.sdk.dataclasses.transfer.CloudDataClassTransfer
import com.minonia.android.cloud.sdk.scan.ScanningManager
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper
import com.minonia.android.util.Log
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper
import com.minonia.android.cloud.sdk.backup.BackUpSyncHelper
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.observables.ClientSyncObserving
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts
import com.minonia.mobilecomponents.android.messageminder.model.Stat
import com.minonia.nab.sync.NabSyncManager

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataClassManager @Inject constructor(
    val log: Log,
    val context: Context,
    private val scanningManager: ScanningManager,
    private val backUpObserverWrapper: BackUpObserverWrapper,
    val nabSyncManager: NabSyncManager,
    private val messageMinderSDKManager: MessageMinderSDKManager,
    private val backUpSyncHelper: BackUpSyncHelper,
    vaultSyncManager: VaultSyncManager,
    private val clientSyncDataHelper: ClientSyncDataHelper,
    private val settingsDatabaseWrapper: SettingsDatabaseWrapper,
) : ClientSyncObserving {

    private val started = AtomicBoolean()
    /**
     * Set by compareAndSet when a message refresh begins and cleared inside the stats completion
     * block; calls made in between do nothing.
     */
    private val refreshInProgress = AtomicBoolean()
    /**
     * Set while a last sync information request is out; SyncInformationCallback clears it.
     */
    val inProgress = AtomicBoolean()
    /**
     * Written only by createDataClass and read by every lookup and update method, including the
     * stats completion block.
     */
    val dataClasses = HashMap<Long, DataClass>()

    /**
     * The add happens under the pendingRequests lock and only after a contains check, so this
     * instance is added at most once.
     */
    init {
        synchronized(vaultSyncManager.pendingRequests) {
            if (!vaultSyncManager.pendingRequests.contains(this)) {
                vaultSyncManager.pendingRequests.add(this)
            }
        }
    }

    /**
     * Intentionally empty; only state changes and folder-item changes trigger updateDataClasses.
     */
    override fun onSyncStarted(clientSyncManager: ClientSyncManager) {
    }

    override fun onSyncStateChanged(clientSyncManager: ClientSyncManager, isActive: Boolean) {
        updateDataClasses()
    }

    override fun onFolderItemsChanged(clientSyncManager: ClientSyncManager, folderItems: List<FolderItem>) {
        updateDataClasses()
    }

    fun getDataClass(dataClassId: Long): DataClass? {
        return dataClasses[dataClassId]
    }

    /**
     * Returns the same ids as getEnabledRestoreDataClasses (those whose secondary transfer is
     * enabled), in HashMap iteration order, and never returns null.
     */
    fun getActiveDataClassIds(): ArrayList<Long?>? {
        val ids = dataClasses.filterValues { dataClass -> dataClass.secondaryTransfer.isEnabled() }.keys
        return ArrayList(ids)
    }

    /** Ids of the data classes whose restore (secondary) transfer is enabled. */
    fun getEnabledRestoreDataClasses(): ArrayList<Long> =
        ArrayList(dataClasses.filterValues { dataClass -> dataClass.secondaryTransfer.isEnabled() }.keys)

    /** The data classes whose backup (primary) transfer is enabled. */
    fun getEnabledBackupDataClasses(): ArrayList<DataClass?> =
        ArrayList(dataClasses.values.filter { dataClass -> dataClass.primaryTransfer.isEnabled() })

    /**
     * Always returns four entries, for ids 1, 2, 8 and 4 in that order; an entry is null where
     * that id was never created.
     */
    fun getMainDataClasses(): List<DataClass?>? {
        return arrayListOf(
            dataClasses[1L],
            dataClasses[2L],
            dataClasses[8L],
            dataClasses[4L])
    }

    /**
     * Both transfers differ only in their second argument, 0 for primary and 1 for secondary.
     * Calling again with the same id replaces the earlier DataClass, and its storage, in both
     * maps.
     */
    fun createDataClass(dataClassId: Long) {
        val primaryTransfer = CloudDataClassTransfer(
            dataClassId,
            0L,
            scanningManager,
            context,
            backUpSyncHelper,
            settingsDatabaseWrapper)
        val secondaryTransfer = CloudDataClassTransfer(dataClassId,
            1L,
            scanningManager,
            context,
            backUpSyncHelper,
            settingsDatabaseWrapper)
        val dataClass = DataClass(dataClassId, primaryTransfer, secondaryTransfer)
        dataClasses[dataClassId] = dataClass
        backUpObserverWrapper.dataClasses[dataClassId] = dataClass
    }

    fun isDataClassActive(dataClassId: Long): Boolean {
        // An unknown id yields false rather than throwing.
        return getDataClass(dataClassId)?.secondaryTransfer?.isEnabled() == true
    }


    companion object {
        const val logTag = "DataClassManager"
    }

    fun refreshMessageMinder() {
        // Only one refresh runs at a time; a second call while the flag is set returns at once and
        // is not queued.
        if (refreshInProgress.compareAndSet(false, true)) {
            // A new messages service is created on every refresh and usageLoaded is reset. The
            // cast throws ClassCastException if mmConfigurable is not an MmConfigurableImpl.
            messageMinderSDKManager.messagesService =
               (messageMinderSDKManager.messagesServiceFactory.create(null, null))
            (messageMinderSDKManager.mmConfigurable as MmConfigurableImpl).usageLoaded = false
            messageMinderSDKManager.messagesService!!.updateStats { stats, throwable ->
                if (throwable != null &&  throwable.message != null) {
                    log.d(
                        logTag,
                        "error in executing message stats completion block is %s",
                        throwable.message)
                }
                // The flag is cleared before stats are read, on success and error alike, so a new
                // refresh may start while this block is still writing counts.
                refreshInProgress.set(false)
                // With null stats nothing is written, and cached counts and storage keep their
                // previous values.
                if (stats != null) {
                    // Only the first Stat of each list is used; a null or empty list leaves that
                    // field at its MessagesCounts default.
                    val messagesCounts = MessagesCounts()
                    (stats.calls as List<Stat>?)?.apply {
                        if (isNotEmpty()) messagesCounts.call = get(0).count.toInt()
                    }
                    (stats.rcs as List<Stat>?)?.apply {
                        if (isNotEmpty()) messagesCounts.rcs = get(0).count.toInt()
                    }
                    (stats.sms as List<Stat>?)?.apply {
                        if (isNotEmpty()) messagesCounts.sms = get(0).count.toInt()
                    }
                    (stats.mms as List<Stat>?)?.apply {
                        if (isNotEmpty()) messagesCounts.mms = get(0).count.toInt()
                    }

                    // For example, calls 3, rcs 1, sms 10 and mms 2 give a total of 16.
                    val count =
                        messagesCounts.mms + messagesCounts.rcs + messagesCounts.sms + messagesCounts.call
                    messagesCounts.total = count
                    for (dataClassId in dataClasses.keys) {
                        val dataClass = dataClasses[dataClassId]
                        if (dataClass != null) {
                            when (dataClass.dataClassId) {
                                // Id 8 gets rcs + sms + mms without calls; the example above gives
                                // 1 + 10 + 2 = 13. The value is cached under "dataclass8" before
                                // storage is updated, so updateDataClasses later reads the same
                                // value back.
                                8L -> {
                                    val messageCount =
                                        messagesCounts.rcs + messagesCounts.sms + messagesCounts.mms
                                    log.d(logTag, "updating dataclass " + Utils.typeName(dataClassId) +
                                        " with value " + messageCount)
                                    val preferences = DataClassCache(context).preferences
                                    val editor = preferences.edit()
                                    val key = "dataclass$dataClassId"
                                    editor.putInt(key, messageCount)
                                    editor.apply()
                                    // The second argument is -1 here, as in the cache branch of
                                    // updateDataClasses; only the folder-query branch passes a
                                    // computed size.
                                    dataClass.storage.update(messageCount, -1)
                                }
                                // Id 1 takes the call count alone, 3 in the example above, and is
                                // cached the same way under "dataclass1".
                                1L -> {
                                    log.d(logTag, "updating dataclass " + Utils.typeName(dataClassId) +
                                        " with value " + messagesCounts.call)
                                    val preferences = DataClassCache(context).preferences
                                    val editor = preferences.edit()
                                    val key = "dataclass$dataClassId"
                                    editor.putInt(key, messagesCounts.call)
                                    editor.apply()
                                    dataClass.storage.update(messagesCounts.call, -1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ids 1, 8 and 2 are refreshed from cached counts, and any other id is left untouched.
     * refreshMessageMinder never writes id 2's key, so id 2 reads the default 0 unless something
     * else stores it.
     */
    fun updateDataClasses() {
        for (dataClassId in dataClasses.keys) {
            val dataClass = dataClasses[dataClassId]
            if (dataClass != null) {
                when (dataClass.dataClassId) {
                    1L, 8L, 2L -> {
                        log.d(logTag, "updating dataclass " + Utils.typeName(dataClassId))
                        val preferences = DataClassCache(context).preferences
                        // A missing key yields 0, so storage is reset to 0 rather than skipped.
                        val value = preferences.getInt("dataclass$dataClassId", 0)
                        dataClass.storage.update(value, -1)
                    }
                    16L, 4L, 32L, 64L -> {
                        // Each id queries only its own folder type, unsorted, matching any item,
                        // and with no limit.
                        val folderTypes: MutableSet<Long> = LinkedHashSet()
                        folderTypes.add(dataClassId)
                        val sorters: Set<Sorter> = emptySet()
                        val matcher = Matcher.defaultMatcher
                        val limit = Limit.NONE
                        val folders = clientSyncDataHelper.clientSyncManager
                            .queryFolderItems(folderTypes, sorters, matcher, matcher, limit) as ClientSyncFolderItemSource
                        // Sizes are summed as a Double over the items collectFolderItems returns,
                        // then truncated toward zero by toLong.
                        var aggregateSize = 0.0
                        for (folder in clientSyncDataHelper.clientSyncUtil.collectFolderItems(folders)) {
                            aggregateSize += folder.size
                        }
                        // The count comes from the query source itself, separately from the items
                        // whose sizes were summed.
                        val count = folders.count
                        val aggregateSizeL = aggregateSize.toLong()
                        // Storage always takes the current count and size, including a count of
                        // zero.
                        if (count >= 0) {
                            log.d(logTag, "updating dataclass $dataClassId")
                            dataClass.storage.update(count, aggregateSizeL)
                        }
                    }
                }
            }
        }
    }

}
