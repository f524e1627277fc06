/*
 * Queries the vault cache for folder items, starts background syncs and passes sync results on to
 * two sets of listeners. queryFiles and queryFolderItems both narrow the caller's matcher to media
 * types, build a FetchRequest over every vault cache column and turn each cursor row into a
 * FolderItem. requestSync registers this manager with the SyncAdapterHelper, which then calls the
 * notifySync methods as a sync moves on. Each of those methods first runs endOfSync for the
 * ClientSyncObserving listeners kept by register. It then sends a callback to every
 * ClientSyncObservable that addObserver added and that is still reachable.
 */
package com.minonia.mobilecomponents.android.clientsync.managers

import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.RepositoryWriterFactory
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.familyshare.UserDetailsVaultCacheExtraRetriever
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.observables.ClientSyncObservable
import com.minonia.mobilecomponents.android.clientsync.observables.ClientSyncObserving
import com.minonia.mobilecomponents.android.clientsync.provider.VaultJoin
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.FetchRequest
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mockable.android.content.IntentFilterFactory

import java.lang.ref.WeakReference

import kotlin.jvm.JvmOverloads

@AutoFactory
class ClientSyncManager(
    private val repositoryName: String?,
    @Provided val vaultCache: ClientSyncVaultCache,
    @Provided tasks: DeleteFilesMetaFromVaultCacheTask,
    @Provided private val startSyncAdapter: StartSyncAdapter,
    @Provided private val syncAdapterHelper: SyncAdapterHelper,
    @Provided intentFilterFactory: IntentFilterFactory,
    @Provided repositoryWriterFactory: RepositoryWriterFactory
) : SyncAdapterHelper.SyncObservable {
    /**
     * Holds the extras string from the most recent completed sync. requestSync passes it to
     * populateSyncBundle for the next sync, and it stays null until a sync has completed.
     */
    private var lastMessage: String? = null
    /** The id of the sync request this manager was created for, set by the caller. */
    @JvmField
    var requestId: String? = null
    /**
     * Observers are held weakly, so this list does not keep them alive. A cleared reference yields
     * null, and dispatchToObserver skips it.
     */
    private val observers = mutableListOf<WeakReference<ClientSyncObservable>>()

    /** Observers of a sync's state, with whether each is dropped after the sync that ends next. */
    private val syncObservers = LinkedHashMap<ClientSyncObserving, Boolean>()

    /**
     * These are internal codes that choose which ClientSyncObservable callback dispatchToObserver
     * makes.
     */
    companion object {
        private const val SYNC_STOPPED = 1
        private const val SYNC_PROGRESS = 2
        private const val SYNC_COMPLETED = 3
    }

    fun queryFiles(
        types: Set<Long>,
        sorters: Set<Sorter> = emptySet(),
        matcher: Matcher = Matcher.defaultMatcher,
        count: Limit = Limit.NONE
    ): List<FolderItem> {
        // The selection is the caller's matcher narrowed to the given media types, and every vault
        // cache column is projected.
        val and = typesAnd(types, matcher)
        val projection = ClientSyncVaultCache.columnNames.map { Field(it) }
        val request = FetchRequest(projection = projection, selection = and, sorters = sorters, limit = count)
        val files = ArrayList<FolderItem>()
        val uri: Uri = vaultCache.file.fileUri
        val selection = request.selection.selectionText()
        // `use` closes the cursor even if building a FolderItem throws. A null cursor gives an
        // empty list.
        vaultCache.query(uri, request.projection.map { it.name }.toTypedArray(), selection, null, request.sortBy()).use { cursor ->
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each row is built with the same selection text that filtered it.
                    files.add(vaultCache.getFolderItem(cursor, selection))
                }
            }
        }
        return files
    }

    /** The matcher restricted to the given media types: the types ORed, then ANDed with the matcher. */
    private fun typesAnd(types: Set<Long>, matcher: Matcher): StringMatcher =
        StringMatcher().also { it.selection = matcher.selection ?: Matcher.EmptySelection }.byMediaTypes(types)

    override fun notifySyncCompleted(totalCount: Long, failureCount: Long, moreUpdates: Boolean, extras: String?) {
        // This value is stored before the listeners are told, so a requestSync made from inside a
        // callback already carries these extras.
        lastMessage = extras
        endOfSync { it.onSyncStateChanged(this, true) }
        // Observers are copied under the lock and then called outside it, so a callback can call
        // addObserver without changing the list while it is being walked. After completion they
        // receive onSyncProgress with the totals and moreUpdates.
        synchronized(observers) { observers.toList() }.forEach { weakReference ->
            dispatchToObserver(
                weakReference.get(),
                SYNC_PROGRESS,
                totalCount,
                failureCount,
                moreUpdates
            )
        }
    }

    /**
     * Progress carries no counts, so observers get totalCount 0, failureCount 0 and moreUpdates
     * false.
     */
    override fun notifySyncProgress() {
        synchronized(observers) { observers.toList() }.forEach { weakReference ->
            dispatchToObserver(
                weakReference.get(),
                SYNC_PROGRESS
            )
        }
    }

    override fun notifySyncStopped() {
        // When a sync stops, the state listeners hear it through onFolderItemsChanged with an
        // empty list, and the observers then get onSyncFinished.
        endOfSync { it.onFolderItemsChanged(this, emptyList()) }
        synchronized(observers) { observers.toList() }.forEach { weakReference ->
            dispatchToObserver(
                weakReference.get(),
                SYNC_STOPPED
            )
        }
    }

    /**
     * The observer is null when its weak reference has been cleared, and in that case nothing is
     * sent. totalCount, failureCount and moreUpdates are only used for progress.
     */
    private fun dispatchToObserver(
        observer: ClientSyncObservable?,
        type: Int,
        totalCount: Long = 0,
        failureCount: Long = 0,
        moreUpdates: Boolean = false
    ) {
        observer?.let {
            when (type) {
                SYNC_COMPLETED -> {
                    it.onSyncError(this, emptyList(), emptyList())
                }
                SYNC_STOPPED -> {
                    it.onSyncFinished(this, emptyList())
                }
                SYNC_PROGRESS -> {
                    it.onSyncProgress(this, emptyList(), moreUpdates, totalCount, failureCount)
                }
            }
        }
    }

    /**
     * Tells [observer] how the next syncs end: completed through onSyncStateChanged, stopped
     * through onFolderItemsChanged. With [once] it hears only the next one and registers again
     * to keep listening.
     */
    fun register(observer: ClientSyncObserving, once: Boolean) {
        // Registering the same observer again overwrites its flag. Its original place in the
        // LinkedHashMap is kept, so observers are notified in the order they first registered.
        synchronized(syncObservers) { syncObservers[observer] = once }
    }

    /**
     * Every current listener is notified, and only those registered with once are removed. For
     * example, with A(once=true) and B(once=false), both hear the end, and only B hears the next
     * one.
     */
    private fun endOfSync(dispatch: (ClientSyncObserving) -> Unit) {
        val current = synchronized(syncObservers) {
            val all = syncObservers.keys.toList()
            // Removal happens under the lock before any dispatch. A once listener that registers
            // again from inside its callback therefore stays for the next sync.
            syncObservers.values.removeAll { it }
            all
        }
        current.forEach(dispatch)
    }

    fun addObserver(clientSyncObservable: ClientSyncObservable) {
        synchronized(observers) {
            val existing: WeakReference<ClientSyncObservable>? =
                observers.firstOrNull { it.get() == clientSyncObservable }
            if (existing == null) {
                observers.add(WeakReference(clientSyncObservable))
            }
        }
    }

    @JvmOverloads
    fun queryFolderItems(
        types: Set<Long>,
        sorters: Set<Sorter>,
        matcher: Matcher,
        extra: Matcher,
        count: Limit
    ): FolderItemSource {
        val and = typesAnd(types, matcher)
        val projection: List<Field> = ClientSyncVaultCache.columnNames.map { Field(it) }
        val request = FetchRequest(
            projection = projection,
            selection = and,
            sorters = sorters,
            limit = count,
            extra = extra
        )
        // startTime is used only to log how long the first query takes.
        val startTime = System.currentTimeMillis()
        val results = ArrayList<FolderItem>()
        val selection = request.selection.selectionText()
        // When a join is found for the selection, its content uri is used for the query, and the
        // join also shapes the projection through buildProjection.
        val join: VaultJoin? = vaultCache.findJoin(selection)
        val matcherSelection = selection
        // Without a join, the content uri depends on which kind of file the selection targets.
        val uri: Uri = join?.getContentUri() ?: if (matcherSelection.contains(Field.IS_PRIVATE_FOLDER.name)) {
            // If the selection names both the private folder field and the family share field, the
            // private file uri is chosen because it is checked first.
            vaultCache.file.contract.baseUri.buildUpon().appendPath("privateFile").build()
        } else if (matcherSelection.contains(Field.IS_FAMILY_SHARE.name)) {
            vaultCache.file.contract.baseUri.buildUpon().appendPath("familyShareFile").build()
        } else {
            vaultCache.file.fileUri
        }
        var totalCount = 0
        // If the thread is already interrupted, no query runs, and the result is an empty list
        // with count 0.
        if (!Thread.currentThread().isInterrupted) {
            var cursor: Cursor? = null
            try {
                val columns: Array<String> =
                    if (matcherSelection.contains(Field.IS_FAMILY_SHARE.name)) {
                        // Family share selections use lcidColumns instead of the request's
                        // projected columns.
                        UserDetailsVaultCacheExtraRetriever.lcidColumns
                    } else {
                        request.projection.map { it.name }.toTypedArray()
                    }
                cursor = vaultCache.query(
                    uri,
                    vaultCache.buildProjection(join, columns, request),
                    selection,
                    null,
                    request.sortBy()
                )
                vaultCache.log.debug(
                    ClientSyncVaultCache.TAG,
                    "search, after query 1, took: %dms",
                    System.currentTimeMillis() - startTime
                )
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // An interrupt stops the loop early and keeps the rows read so far. The
                        // count query below is then skipped, so such a partial result reports
                        // count 0.
                        if (Thread.currentThread().isInterrupted) {
                            break
                        }
                        results.add(vaultCache.getFolderItem(cursor, selection))
                    }
                }
            } finally {
                cursor?.close()
            }
            if (!Thread.currentThread().isInterrupted) {
                var countCursor: Cursor? = null
                try {
                    // The count uses the same uri and selection but no sort order or limit, so it
                    // counts every matching row. For example, with a limit of 20 and 150 matches,
                    // folderItems holds at most 20 items while count is 150.
                    countCursor = vaultCache.query(uri, arrayOf("COUNT(*)"), selection, null, null)
                    totalCount = if (countCursor != null && countCursor.moveToFirst()) {
                        countCursor.getInt(countCursor.getColumnIndex("COUNT(*)"))
                    } else {
                        0
                    }
                } finally {
                    countCursor?.close()
                }
            }
        }
        return ClientSyncFolderItemSource().apply {
            folderItems = results
            this.count = totalCount
        }
    }

    /**
     * This is an entry point request to the manager to request the background sync service to sync repositories
     */
    fun requestSync(requestSyncType: RequestSyncType, clientSyncConfigurable: ClientSyncConfigurable) {
        if (syncAdapterHelper.client == null) {
            // The helper's client is set only once. A client that is already set, even by another
            // manager, is left in place.
            syncAdapterHelper.client = WeakReference<SyncAdapterHelper.SyncObservable>(this)
        }
        // Each sync's end clears the helper's observers, so the manager registers for this one.
        syncAdapterHelper.addObserver(this)
        val manager: StartSyncAdapter = startSyncAdapter
        val lastMessage = lastMessage
        val repositoryName = repositoryName
        // Cancelling happens only for an INITIAL request while the account and authority already
        // have an active sync. Other request types are queued alongside the running sync.
        if (RequestSyncType.INITIAL == requestSyncType && ContentResolver.isSyncActive(
                manager.createAccount(),
                manager.getContentAuthority()
            )
        ) {
            // A new initial sync replaces the sync that is already running.
            manager.log.debug(StartSyncAdapter.TAG, "sync(), cancel active sync")
            ContentResolver.cancelSync(manager.createAccount(), manager.getContentAuthority())
        }
        // The repository name is always put into the extras, even when it is null.
        val extras = Bundle().apply { putString("repository_name", repositoryName) }
        // Initial sync runs in SyncAdapterIntentService, every other request goes through the sync adapter.
        if (RequestSyncType.INITIAL == requestSyncType) {
            manager.log.debug(StartSyncAdapter.TAG, "startSyncAdapterService()")
            try {
                val intent = Intent(
                    manager.context,
                    SyncAdapterIntentService::class.java
                )
                manager.populateSyncBundle(extras, lastMessage, clientSyncConfigurable)
                intent.putExtras(extras)
                manager.context.startService(intent)
            } catch (e: Exception) {
                manager.log.error(StartSyncAdapter.TAG, "Exception at startService(SyncAdapterIntentService.class)", e)
            }
        } else {
            manager.populateSyncBundle(extras, lastMessage, clientSyncConfigurable)
            // The UI is not refreshed after data changes or initial syncs.
            extras.putBoolean(
                "vault_sync_to_refresh_ui",
                RequestSyncType.DATA_CHANGED != requestSyncType
                        && RequestSyncType.INITIAL != requestSyncType
            )

            manager.log.debug(
                StartSyncAdapter.TAG,
                "startSyncAdapterService(), ContentResolver.requestSync(%s, %s, %s)",
                manager.createAccount(),
                manager.getContentAuthority(),
                extras
            )
            ContentResolver.requestSync(manager.createAccount(), manager.getContentAuthority(), extras)
        }
    }
}
