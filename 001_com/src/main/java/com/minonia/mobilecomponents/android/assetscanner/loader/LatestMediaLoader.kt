/*
 * Tracks the newest rows of the device media store so that media added while the app is running
 * can be reported as AssetFolderItem objects. Construction posts a startup scan to the handler.
 * checkLatestId compares the newest row of a media type with the id and count saved for that type
 * in companion state shared by every instance. For pictures, checkLatestId also schedules
 * checkRunnable one second later. fetchLatestItem records the ids it returns in pendingIds.
 * checkRunnable then scans newest-first with collectItems, skips those ids, stops at
 * lastSessionOldestId or at rows added before appLiveSessionTime, and passes the remaining rows to
 * the listener.
 */
package com.minonia.mobilecomponents.android.assetscanner.loader

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.container.LatestItemsContainer
import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalDescriptionFactoryImpl
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto
import com.minonia.mobilecomponents.android.assetscanner.model.SortInfoDto
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper

/**
 * The methods below cast descriptionFactory, configurable and log to LocalDescriptionFactoryImpl,
 * AssetScannerConfigurableImpl and LogImpl, so callers must pass those concrete types or the casts
 * throw.
 */
class LatestMediaLoader(
    val context: Context,
    val handler: Handler,
    val descriptionFactory: LocalDescriptionFactory,
    val descriptionHelper: LocalDescriptionHelper,
    val log: Log,
    val mediaEventListener: MediaTableObserver.OnMediaEventListener?,
    val configurable: AssetScannerConfigurable
) {
    init {
        // Posting instead of running inline makes the startup scan run later on the handler's
        // thread, after construction has returned.
        handler.post(InitRunnable())
    }

    /**
     * One record per uri. The uri is the lookup key and is compared with equals, so a null uri
     * matches only null. The id is the last media-store id saved for that uri and is overwritten
     * in place by saveIdAndCount.
     */
    class MaxIdAndUriPair(var id: Long, val uri: Uri?)
    class IdAndCount {
        /**
         * saveIdAndCount writes the row count here, one value per type shared by all uris of that
         * type. The value stays -1 until the first save.
         */
        var maxId: Long = -1
        /**
         * Stays null until the first save for the type; the getters then report -1 as the saved
         * id.
         */
        var pairs: ArrayList<MaxIdAndUriPair>? = null
    }

    companion object {
        private const val TAG = "LatestMediaLoader"
        /**
         * Caps the rows read per pass by collectItems and collectInitialItems. Skipped rows also
         * count toward this cap.
         */
        private const val loadItemMaxLimitPerAutoCheck = 30L

        @JvmField
        val appLiveSessionTime: Long = System.currentTimeMillis()
        @JvmField
        val videoIdAndCount = IdAndCount()
        @JvmField
        val pictureIdAndCount = IdAndCount()
        @JvmField
        val audioIdAndCount = IdAndCount()

        @JvmStatic
        fun collectItems(
            loader: LatestMediaLoader,
            query: ListQueryDto,
            cursor: Cursor
        ): ArrayList<AssetFolderItem> {
            val items = ArrayList<AssetFolderItem>()
            // A fresh cursor sits before its first row. This call moves onto that row so
            // isAfterLast and the reads below see real data.
            cursor.moveToNext()
            var readCount = 0
            // The limit is compared before the increment, so at most 30 rows are read.
            while (!cursor.isAfterLast && loadItemMaxLimitPerAutoCheck > readCount) {
                readCount++
                val factory = loader.descriptionFactory as LocalDescriptionFactoryImpl
                val pendingIds = loader.pendingIds
                val lastSessionOldestId = loader.lastSessionOldestId
                // When there is no _id column, none of the id, date or hash checks run and the row
                // is treated as new.
                val columnIndex = cursor.getColumnIndex("_id")
                // Classify the row; UNKNOWN means it still has to be reported
                val state: ItemPendingState = run {
                    if (columnIndex < 0) {
                        return@run ItemPendingState.UNKNOWN
                    }
                    val id = cursor.getLong(columnIndex)
                    if (pendingIds.contains(id)) {
                        return@run ItemPendingState.CONTAINED_IN_LAST_ID_ARRAY
                    }
                    // lastSessionOldestId starts at 0, so until the first checkRunnable pass only
                    // ids of 0 or less stop here.
                    if (id <= lastSessionOldestId) {
                        (factory.log as LogImpl).debug(
                            "LocalDescriptionFactoryImpl",
                            "meet last sessions oldest id, return true"
                        )
                        return@run ItemPendingState.OLDER_THAN_LAST_SESSION_OLDEST
                    }
                    val dateAddedIndex = cursor.getColumnIndex("date_added")
                    if (dateAddedIndex >= 0) {
                        // date_added is stored in seconds, and multiplying by 1000 puts it on the
                        // millisecond scale of appLiveSessionTime. If the column is missing, this
                        // check is skipped.
                        val dateAdded = cursor.getLong(dateAddedIndex) * 1000L
                        if (dateAdded < appLiveSessionTime) {
                            (factory.log as LogImpl).debug(
                                "LocalDescriptionFactoryImpl",
                                "dateAdded: %d, appLiveSessionTimestamp: %d",
                                dateAdded,
                                appLiveSessionTime
                            )
                            return@run ItemPendingState.OLDER_THAN_APP_LIVE_SESSION
                        }
                    }
                    // A bare item carrying only the uri is built to probe the pending path hashes. Its
                    // lookup depends on how AssetFolderItem compares items.
                    val folderItem = AssetFolderItem()
                    val path = MediaStoreHelper.getFilePath(cursor)
                    if (null != path) {
                        folderItem.uri = Uri.parse(path)
                    }
                    // ALREAY_IN_PENDING_DB can only be reached when a path exists; a row without a
                    // path falls through to UNKNOWN.
                    if (null != path && factory.filePathHashtableHandler.containsPath(folderItem)) {
                        ItemPendingState.ALREAY_IN_PENDING_DB
                    } else {
                        ItemPendingState.UNKNOWN
                    }
                }
                val log = loader.log
                // Both OLDER states return the items gathered so far. The two skip states only
                // log, then fall through to moveToNext.
                if (ItemPendingState.UNKNOWN != state) {
                    if (ItemPendingState.OLDER_THAN_LAST_SESSION_OLDEST == state) {
                        (log as LogImpl).debug(TAG, "meet last session's olest id, break now")
                        return items
                    }
                    if (ItemPendingState.OLDER_THAN_APP_LIVE_SESSION == state) {
                        (log as LogImpl).debug(TAG, "item get added older than app's live session, break now")
                        return items
                    }
                    if (ItemPendingState.ALREAY_IN_PENDING_DB == state) {
                        (log as LogImpl).debug(TAG, "item is already in pending hash")
                    } else if (ItemPendingState.CONTAINED_IN_LAST_ID_ARRAY == state) {
                        (log as LogImpl).debug(TAG, "item already get read!")
                    }
                } else {
                    // Only UNKNOWN rows are built here. A null item is dropped without a log line,
                    // and an item with size 0 or less is logged as a missing file.
                    val item = factory.createFolderItem(cursor, query)
                    if (null != item) {
                        (log as LogImpl).debug(TAG, "currentId: %d, path: %s", item.identifier, item.uri)
                        if (item.size > 0L) {
                            items.add(item)
                        } else {
                            (log as LogImpl).debug(TAG, "file: %s doesn't exist, ignore", item.uri)
                        }
                    }
                }
                // The cursor advances for every row, skipped ones included.
                cursor.moveToNext()
            }
            return items
        }

        @JvmStatic
        fun getAudioSavedIds(uri: Uri?): LongArray {
            val idAndCount = audioIdAndCount
            val idAndCountPairs = idAndCount.pairs
            if (null == idAndCountPairs) {
                return longArrayOf(-1, idAndCount.maxId)
            }
            for (pair in idAndCountPairs) {
                if (pair.uri == uri) {
                    return longArrayOf(pair.id, idAndCount.maxId)
                }
            }
            return longArrayOf(-1, idAndCount.maxId)
        }

        @JvmStatic
        fun setMediaTypeQuery(type: MediaType?, query: ListQueryDto) {
            if (MediaType.PICTURE == type) {
                query.setQuery("PICTURE")
            } else if (MediaType.VIDEO == type) {
                query.setQuery("MOVIE")
            } else if (MediaType.AUDIO == type) {
                query.setQuery("SONG")
            } else {
                query.setQuery("DOCUMENT")
            }
        }

        @JvmStatic
        fun getPictureSavedIds(uri: Uri?): LongArray {
            val idAndCount = pictureIdAndCount
            val idAndCountPairs = idAndCount.pairs
            if (null == idAndCountPairs) {
                return longArrayOf(-1, idAndCount.maxId)
            }
            for (pair in idAndCountPairs) {
                if (pair.uri == uri) {
                    return longArrayOf(pair.id, idAndCount.maxId)
                }
            }
            return longArrayOf(-1, idAndCount.maxId)
        }

        @JvmStatic
        @Synchronized
        fun getSavedIds(type: MediaType?, uri: Uri?): LongArray {
            if (MediaType.AUDIO == type) {
                return getAudioSavedIds(uri)
            }
            if (MediaType.PICTURE == type) {
                return getPictureSavedIds(uri)
            }
            return if (MediaType.VIDEO == type) {
                getVideoSavedIds(uri)
            } else longArrayOf(-1, -1)
        }

        @JvmStatic
        fun getVideoSavedIds(uri: Uri?): LongArray {
            val idAndCount = videoIdAndCount
            val idAndCountPairs = idAndCount.pairs
            if (null == idAndCountPairs) {
                return longArrayOf(-1, idAndCount.maxId)
            }
            for (pair in idAndCountPairs) {
                if (pair.uri == uri) {
                    return longArrayOf(pair.id, idAndCount.maxId)
                }
            }
            return longArrayOf(-1, idAndCount.maxId)
        }

        @JvmStatic
        @Synchronized
        fun saveIdAndCount(type: MediaType?, id: Long, count: Long, uri: Uri?) {
            if (MediaType.AUDIO == type) {
                val idAndCount = audioIdAndCount
                idAndCount.maxId = count
                val idAndCountPairs = idAndCount.pairs
                if (null != idAndCountPairs) {
                    var pair: MaxIdAndUriPair? = null
                    // Updating a match instead of appending keeps at most one pair per uri.
                    for (eachPair in idAndCountPairs) {
                        if (eachPair.uri == uri) {
                            pair = eachPair
                            break
                        }
                    }
                    if (null == pair) {
                        idAndCountPairs.add(MaxIdAndUriPair(id, uri))
                    } else {
                        pair.id = id
                    }
                } else {
                    val idAndCountTempPairs = ArrayList<MaxIdAndUriPair>()
                    idAndCount.pairs = idAndCountTempPairs
                    idAndCountTempPairs.add(MaxIdAndUriPair(id, uri))
                }
            } else if (MediaType.PICTURE == type) {
                val idAndCount = pictureIdAndCount
                idAndCount.maxId = count
                val idAndCountPairs = idAndCount.pairs
                if (null != idAndCountPairs) {
                    var pair: MaxIdAndUriPair? = null
                    for (eachPair in idAndCountPairs) {
                        if (eachPair.uri == uri) {
                            pair = eachPair
                            break
                        }
                    }
                    if (null == pair) {
                        idAndCountPairs.add(MaxIdAndUriPair(id, uri))
                    } else {
                        pair.id = id
                    }
                } else {
                    val idAndCountTempPairs = ArrayList<MaxIdAndUriPair>()
                    idAndCount.pairs = idAndCountTempPairs
                    idAndCountTempPairs.add(MaxIdAndUriPair(id, uri))
                }
            } else if (MediaType.VIDEO == type) {
                val idAndCount = videoIdAndCount
                idAndCount.maxId = count
                val idAndCountPairs = idAndCount.pairs
                if (null != idAndCountPairs) {
                    var pair: MaxIdAndUriPair? = null
                    for (eachPair in idAndCountPairs) {
                        if (eachPair.uri == uri) {
                            pair = eachPair
                            break
                        }
                    }
                    if (null == pair) {
                        idAndCountPairs.add(MaxIdAndUriPair(id, uri))
                    } else {
                        pair.id = id
                    }
                } else {
                    val idAndCountTemp = ArrayList<MaxIdAndUriPair>()
                    idAndCount.pairs = idAndCountTemp
                    idAndCountTemp.add(MaxIdAndUriPair(id, uri))
                }
            }
        }
    }

    /**
     * Startup scan over the DOCUMENT query, newest _id first, that collects rows whose path is
     * already among the pending path hashes. The collected list is only used for the log line. An
     * AssetException is ignored, and the finally block closes the cursor whether or not loading
     * worked.
     */
    inner class InitRunnable : Runnable {

        override fun run() {
            val query = ListQueryDto()
            val log = log
            var cursor: Cursor? = null
            setMediaTypeQuery(null, query)
            query.density = ListQueryDto.QueryDensity.FULL_QUERY
            val sortInfo = SortInfoDto()
            sortInfo.field = MediaStore.Audio.Media._ID
            sortInfo.sortType = "desc"
            query.sortInfo = sortInfo
            try {
                // If loadCursor returns null, nothing is scanned.
                cursor = (descriptionFactory as LocalDescriptionFactoryImpl).loadCursor(context, query)
                cursor?.let { curs ->
                    if (curs.count > 0) {
                        (log as LogImpl).debug(TAG, "mInitRunnable.run, cursorCount: %d", curs.count)
                        val items = collectInitialItems(curs, query)
                        (log as LogImpl).debug(
                            TAG,
                            "mInitRunnable, pending items count: %d, mediaType: %s",
                            items.size,
                            null
                        )
                    }
                }
            } catch (exception: AssetException) {
            } finally {
                LocalDescriptionHelper.closeCursor(cursor)
            }
        }

        /**
         * Returns the rows, up to 30, whose uri is already among the pending path hashes. Rows with no uri
         * string are skipped.
         */
        fun collectInitialItems(
            cursor: Cursor,
            query: ListQueryDto
        ): ArrayList<AssetFolderItem> {
            cursor.moveToNext()
            var autoCloseCount: Long = 0
            val items = ArrayList<AssetFolderItem>()
            val log = log
            while (!cursor.isAfterLast) {
                // This is a pre-increment, so the 31st pass raises the count to 31 and breaks,
                // which limits the scan to 30 rows.
                if (++autoCloseCount > loadItemMaxLimitPerAutoCheck) {
                    break
                }
                val factory = descriptionFactory as LocalDescriptionFactoryImpl
                val folderItem = AssetFolderItem()
                val path = MediaStoreHelper.getFilePath(cursor)
                val isHashtableExcluded = if (null != path) {
                    folderItem.uri = Uri.parse(path)
                    factory.filePathHashtableHandler.containsPath(folderItem)
                } else {
                    false
                }
                // Unlike collectItems, a hash match here selects the row instead of skipping it.
                if (isHashtableExcluded) {
                    val item = (descriptionFactory as LocalDescriptionFactoryImpl).createFolderItem(cursor, query)
                    if (null != item) {
                        // Items with size 0 or less are logged and left out of the list.
                        if (item.size > 0) {
                            items.add(item)
                        } else {
                            (log as LogImpl).debug(
                                TAG,
                                "mInitRunnable, file: %s doesn't exist, ignore",
                                item.uri
                            )
                        }
                    } else {
                        (log as LogImpl).debug(
                            TAG,
                            "mInitRunnable, item {%s} is in exclude list",
                            item?.uri
                        )
                    }
                }
                cursor.moveToNext()
            }
            return items
        }
    }

    /**
     * Only VIDEO, PICTURE and AUDIO have saved-id records and query names of their own. OTHER and
     * GALLERY get [-1, -1] from getSavedIds, are ignored by saveIdAndCount, and map to DOCUMENT in
     * setMediaTypeQuery.
     */
    enum class MediaType {
        VIDEO,
        PICTURE,
        AUDIO,
        OTHER,
        GALLERY
    }

    /**
     * Ids returned by fetchLatestItem since the last checkRunnable pass, kept in the order they
     * were added. collectItems skips these ids, and checkRunnable keeps the first one as the next
     * stop id before clearing the list.
     */
    val pendingIds: ArrayList<Long?> = ArrayList()
    /**
     * Stop threshold for collectItems: a row whose _id is at or below this value ends the scan.
     * Only checkRunnable assigns it.
     */
    var lastSessionOldestId: Long = 0

    /**
     * Compares the newest row of the type with the id saved for its uri. Returns the row's id,
     * after saving it, when that id is newer and the file has a size. Returns -3 for a newer row
     * of size 0, without saving. Returns -2 or -1 after saving when the id is not newer. Returns
     * -1 when nothing could be loaded or built.
     */
    fun checkLatestId(type: MediaType?): Long {

        val ctx = context
        val factory = descriptionFactory
        val log = log
        val query = ListQueryDto()
        // Unlike setMediaTypeQuery, any other type leaves the query name unset here.
        if (MediaType.PICTURE == type) {
            query.setQuery("PICTURE")
        } else if (MediaType.VIDEO == type) {
            query.setQuery("MOVIE")
        } else if (MediaType.AUDIO == type) {
            query.setQuery("SONG")
        }
        query.density = ListQueryDto.QueryDensity.ID_QUERY
        val sortInfo = SortInfoDto()
        sortInfo.field = MediaStore.Audio.Media._ID
        var uri: Uri? = null
        var loadResults: LatestItemsContainer? = null
        var idInMediaStore: Long = -1

        try {
            loadResults = (factory as LocalDescriptionFactoryImpl).loadLatestItems(ctx, query)
        } catch (e: com.minonia.mobilecomponents.android.assetscanner.exception.AssetException) {
            (log as LogImpl).error(TAG, "assetException :", e)
        }
        // -1 here means no results were loaded, either because AssetException was caught or
        // because the factory returned null.
        if (null == loadResults) {
            LocalDescriptionHelper.closeCursor(null)
            return -1
        }
        try {
            val count = loadResults.totalCount
            if (count > 0) {
                val latestCursor = loadResults.latestCursor
                latestCursor?.let { cursor ->
                    val latestIndex = loadResults.latestIndex
                    // latestIndex picks which entry of loadResults.uris owns latestCursor. A
                    // negative index leaves uri null, so the saved ids are looked up under the
                    // null key.
                    uri = if (-1 < latestIndex) {
                        loadResults.uris[latestIndex]
                    } else {
                        (loadResults.log as LogImpl).warn(
                            "LatestItemsContainer",
                            "mLatestIndex: %d is not valid", latestIndex
                        )
                        null
                    }
                    // Moves onto the first row before the item is built.
                    cursor.moveToNext()
                    val item =
                        (factory as LocalDescriptionFactoryImpl).createFolderItem(cursor, query)
                    item?.let { folderItem ->
                        folderItem.uri?.let {
                            (configurable as AssetScannerConfigurableImpl).mediaNewFolderHandler.onNewFolderInserted(
                                type!!,
                                it.toString()
                            )
                        }
                        // A null identifier becomes -1, which is never newer than a saved id, not
                        // even the -1 returned when nothing has been saved.
                        idInMediaStore = folderItem.identifier?.toLong() ?: -1
                        val savedIds = getSavedIds(type, uri)
                        if (MediaType.PICTURE == type) {
                            // Removing the pending run before posting again collapses picture
                            // checks made within one second into a single checkRunnable run, one
                            // second after the last check.
                            handler.removeCallbacks(checkRunnable)
                            handler.postDelayed(checkRunnable, 1000)
                        }
                        (log as LogImpl).debug(
                            TAG,
                            "%s, cursorCount: %d, latestId: %d, savedMaxId: %d, savedCount: %d",
                            type,
                            count,
                            idInMediaStore,
                            savedIds[0],
                            savedIds[1]
                        )
                        // Example: saved ids are [50, 10] and the newest id is 50. A count of 9
                        // gives -1 because it differs from 10, while a count of 10 gives -2; in
                        // both cases [50, count] is saved. A saved count of -1 always gives -2.
                        if (idInMediaStore <= savedIds[0]) {
                            var retValue: Int = -2
                            if (count.toLong() != savedIds[1] && -1L != savedIds[1]) {
                                retValue = -1
                            }
                            (log as LogImpl).debug(
                                TAG,
                                "%s, delete / update happens, retValue: %d", type, retValue
                            )
                            saveIdAndCount(type, idInMediaStore, count.toLong(), uri)
                            return retValue.toLong()
                        }
                        // A newer row with size 0 returns -3 and leaves the saved id unchanged, so
                        // the next call compares against the old id again.
                        if (0L == folderItem.size) {
                            return -3
                        }
                        // Example: with saved id 50, a newest row 52 that has a size saves [52,
                        // count] and returns 52.
                        saveIdAndCount(type, idInMediaStore, count.toLong(), uri)
                        return idInMediaStore
                    }
                }
            }
        } finally {
            // Runs on every path after a successful load, including the early returns above.
            LocalDescriptionHelper.closeCursors(loadResults.cursors)
        }
        return -1
    }

    /**
     * Builds the newest row of the type, sorted by _id descending, and returns it only when it has
     * a uri and a size above 0. In that case the new-folder handler is told about the uri, and the
     * row's identifier is appended to pendingIds, which gives checkRunnable a reason to scan.
     * Every other outcome, including a caught AssetException, returns null.
     */
    fun fetchLatestItem(type: MediaType?): AssetFolderItem? {
        val log = log
        val ctx = context
        val factory = descriptionFactory
        val query = ListQueryDto()
        setMediaTypeQuery(type, query)
        query.density = ListQueryDto.QueryDensity.FULL_QUERY
        val sortInfo = SortInfoDto()
        sortInfo.field = MediaStore.Audio.Media._ID
        sortInfo.sortType = "desc"
        query.sortInfo = sortInfo
        var loadResults: LatestItemsContainer? = null
        var item: AssetFolderItem? = null
        try {
            loadResults = (factory as LocalDescriptionFactoryImpl).loadLatestItems(ctx, query)
        } catch (ignore: AssetException) {
        }
        if (null == loadResults) {
            LocalDescriptionHelper.closeCursor(null)
            return null
        }
        try {
            val count = loadResults.totalCount
            if (count > 0) {
                val latestCursor = loadResults.latestCursor
                latestCursor?.let { cursor ->
                    cursor.moveToNext()
                    item = (factory as LocalDescriptionFactoryImpl).createFolderItem(cursor, query)
                    item?.let { assetItem ->
                        assetItem.uri?.let {
                            (log as LogImpl).debug(TAG, "item.localPath: %s", it)
                            if (assetItem.size <= 0L) {
                                (log as LogImpl).debug(
                                    TAG,
                                    "file: %s doesn't exist, ignore!", assetItem.uri
                                )
                            } else {
                                // The id is recorded before returning, so checkRunnable's
                                // collectItems pass treats this row as already read and does not
                                // report it.
                                pendingIds.add(assetItem.identifier)
                                (configurable as AssetScannerConfigurableImpl).mediaNewFolderHandler.onNewFolderInserted(
                                    type!!,
                                    assetItem.uri.toString()
                                )
                                return item
                            }
                        }
                    }
                }
            }
        } finally {
            // Closes all cursors in the container, including after the early return above.
            LocalDescriptionHelper.closeCursors(loadResults.cursors)
        }
        return null
    }

    /**
     * Runs on the handler after checkLatestId posts it for pictures. It loads pictures
     * newest-first and sends each row found by collectItems to the listener as
     * onMediaInserted(PICTURE). The finally block then moves the first pending id into
     * lastSessionOldestId and clears the list.
     */
    val checkRunnable = Runnable {
        if (pendingIds.isEmpty()) {
            (log as LogImpl).debug(TAG, "no need for checking")
            // Returning here, before the try, keeps the finally block from reading pendingIds[0]
            // from an empty list.
            return@Runnable
        }
        val query = ListQueryDto()
        setMediaTypeQuery(MediaType.PICTURE, query)
        query.density = ListQueryDto.QueryDensity.FULL_QUERY
        val sortInfo = SortInfoDto()
        sortInfo.field = MediaStore.Audio.Media._ID
        sortInfo.sortType = "desc"
        query.sortInfo = sortInfo
        var loadResults: LatestItemsContainer? = null
        try {
            loadResults = (descriptionFactory as LocalDescriptionFactoryImpl).loadLatestItems(context, query)
        } catch (exception: AssetException) {
        }
        // The finally block saves pendingIds[0], the first id added since the last pass, as
        // lastSessionOldestId before clearing the list, even when loading failed. Example:
        // pendingIds [130, 131] gives the next pass a stop id of 130.
        try {
            if (null != loadResults && loadResults.totalCount > 0) {
                val latestCursor = loadResults.latestCursor
                if (null != latestCursor) {
                    (log as LogImpl).debug(
                        TAG,
                        "run, cursorCount: %d, lastSessionOldestId: %d",
                        latestCursor.count,
                        lastSessionOldestId
                    )
                    // pendingIds is still filled at this point, so ids returned by fetchLatestItem
                    // are skipped; the finally block clears the list only afterward.
                    val items = collectItems(this@LatestMediaLoader, query, latestCursor)
                    (log as LogImpl).debug(TAG, "not detected items count: %d", items.size)
                    val listener = mediaEventListener
                    // With a null listener, the found items are dropped without any notification.
                    if (items.isNotEmpty() && null != listener) {
                        val count = items.size
                        for (index in 0 until count) {
                            listener.onMediaInserted(MediaType.PICTURE, items[index])
                        }
                    }
                }
            }
        } finally {
            //update oldest id accurately
            lastSessionOldestId = pendingIds[0]!!
            //then clear pendingIds
            pendingIds.clear()
            // When nothing was loaded, there are no container cursors to close.
            if (null != loadResults) {
                LocalDescriptionHelper.closeCursors(loadResults.cursors)
            } else {
                LocalDescriptionHelper.closeCursor(null)
            }
        }
    }

    /**
     * States returned by collectItems' row check. The two OLDER states end the scan,
     * CONTAINED_IN_LAST_ID_ARRAY and ALREAY_IN_PENDING_DB skip the row, and UNKNOWN means the row
     * is built and reported.
     */
    enum class ItemPendingState {
        CONTAINED_IN_LAST_ID_ARRAY,
        OLDER_THAN_LAST_SESSION_OLDEST,
        OLDER_THAN_APP_LIVE_SESSION,
        ALREAY_IN_PENDING_DB,
        UNKNOWN
    }
}
