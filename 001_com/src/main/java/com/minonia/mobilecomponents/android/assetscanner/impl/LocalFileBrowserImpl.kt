/*
 * Finds document files through the MediaStore Files table and turns each matching row into an
 * AssetFolderItem. search builds one selection, appending placeholders and arguments in the same
 * order: configured extensions first, then excluded path patterns, then the SD card and phone
 * storage roots. It then queries every external volume plus "internal" through obtainCursor and
 * feeds each row to a SearchCursorProcessor. The processor fills the item, runs the validators and
 * hands accepted items to the scanner's observer store in batches. It also keeps every accepted
 * item, and that full list is what search returns.
 */
package com.minonia.mobilecomponents.android.assetscanner.impl

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.Uri
import android.os.Process
import android.provider.MediaStore
import android.text.TextUtils
import androidx.collection.ArraySet
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler.DetectionReason
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AutoFactory(allowSubclasses = true)
open class LocalFileBrowserImpl @Inject internal constructor(
    @param:Provided val log: Log,
    @param:Provided val context: Context,
    @param:Provided val configurable: AssetScannerConfigurable,
    @param:Provided val contentResolver: ContentResolver,
    @param:Provided val storage: Storage,
    @param:Provided val folderItemBuilder: AssetFolderItemBuilder,
    @param:Provided val mediaStoreHelper: MediaStoreHelper,
    val folderItemValidators: List<@JvmSuppressWildcards FolderItemValidating>
) {

    fun search(contentScanner: DocumentAssetScanner): ArrayList<AssetFolderItem> {
        log.debug(TAG, "+search()")

        val cursorProcessor = SearchCursorProcessor(contentScanner)
        val queryArguments = QueryArguments()

        // Requires the injected configurable to be AssetScannerConfigurableImpl; any other
        // implementation makes this cast throw ClassCastException before any query runs.
        val fileExtensionsDocuments =
            (configurable as AssetScannerConfigurableImpl).apiConfigManager.getDocumentExtensions()

        val stringBuilder = StringBuilder()
        // Scoped storage matches extensions against the display name, while older layouts match
        // against the DATA file path.
        val searchColumn = if (MediaStoreUtils.isExternalStorageScoped()) {
            MediaStore.MediaColumns.DISPLAY_NAME
        } else {
            MediaStore.MediaColumns.DATA
        }
        // For extensions pdf and docx this builds "col LIKE ? OR col LIKE ?" with arguments
        // "%.pdf" and "%.docx". concatenateWhere wraps it in parentheses, so the OR stays grouped
        // when AND clauses follow. With no extensions the clause stays empty and no extension
        // filter applies.
        for (index in fileExtensionsDocuments.indices) {
            if (index > 0) {
                stringBuilder.append(" OR ")
            }
            stringBuilder.append("$searchColumn LIKE ?")
            queryArguments.selectionArgs =
                DatabaseUtils.appendSelectionArgs(
                    queryArguments.selectionArgs,
                    arrayOf("%." + fileExtensionsDocuments[index])
                )
        }
        queryArguments.selection = DatabaseUtils.concatenateWhere(
            queryArguments.selection,
            stringBuilder.toString()
        )

        val columnName = MediaStoreHelper.PATH_COLUMN
        // Adds one placeholder per excluded pattern here, while all four arguments are appended in
        // one call below; the number of ? must keep matching the argument array.
        EXCLUDED_PATH_PATTERNS.forEach {
            queryArguments.selection = DatabaseUtils.concatenateWhere(
                queryArguments.selection,
                "$columnName NOT LIKE ?"
            )
        }
        queryArguments.selectionArgs =
            DatabaseUtils.appendSelectionArgs(queryArguments.selectionArgs, EXCLUDED_PATH_PATTERNS)

        // Collects the SD card and phone storage paths, each only when it is non-empty.
        val storageRoots = ArrayList<String>(4)

        val sdCard = storage.getSdCardFile(DetectionReason.READ_ONLY_ACCESS)
        val path = sdCard?.absolutePath
        if (!TextUtils.isEmpty(path)) {
            storageRoots.add(path!!)
        }
        if (storage.isPhoneStorageAvailable(DetectionReason.READ_ONLY_ACCESS)) {
            val phoneStoragePath = storage.getPhoneFilePath(DetectionReason.READ_ONLY_ACCESS)
            if (!TextUtils.isEmpty(phoneStoragePath)) {
                storageRoots.add(phoneStoragePath)
            }
        }

        // Each root adds "path NOT LIKE root%", so any row whose path starts with that root is
        // left out; for example, root /mnt/sd excludes /mnt/sd/a.pdf.
        with(storageRoots.toTypedArray()) {
            forEach {
                queryArguments.selection = DatabaseUtils.concatenateWhere(
                    queryArguments.selection,
                    "$columnName NOT LIKE ?"
                )
                queryArguments.selectionArgs =
                    DatabaseUtils.appendSelectionArgs(
                        queryArguments.selectionArgs,
                        arrayOf(
                            it + "%"
                        )
                    )
            }
        }

        log.debug(TAG, "+execute()")
        queryArguments.projection = PROJECTION
        var cursor: Cursor? = null

        // External volume names come from MediaStore. The ArraySet drops duplicates, and
        // "internal" is added so the internal volume is queried as well.
        val externalVolumeNames: Collection<String>? =
            MediaStore.getExternalVolumeNames(mediaStoreHelper.context)
        val volumeNames = ArraySet<String>(0)
        if (externalVolumeNames != null) {
            volumeNames.addAll(externalVolumeNames)
        }
        mediaStoreHelper.log.debug(
            MediaStoreHelper.TAG,
            "Inside getStorageVolumes() external volume names :$volumeNames"
        )
        volumeNames.add("internal")
        log.debug(TAG, "execute() storage volume names :%s", volumeNames)
        // Each volume is queried on its own: an exception is logged and the loop moves on to the
        // next volume. flush runs after each volume to deliver the last partial batch before the
        // cursor is closed.
        volumeNames.forEach { volumeName ->
            try {
                val uri = MediaStore.Files.getContentUri(volumeName)
                cursor = obtainCursor(uri, queryArguments)
                if (cursor != null) {
                    log.debug(TAG, "execute(), cursor.count: %d", cursor?.count)
                    while (cursor?.moveToNext() == true && cursor != null) {
                        cursorProcessor.processRow(cursor as Cursor, uri)
                    }
                    cursorProcessor.flush()
                }
            } catch (ex: Exception) {
                log.error(
                    TAG,
                    "Error while obtaining cursor,continue to process next storage volume ",
                    ex
                )
            } finally {
                if (cursor != null) {
                    cursor?.close()
                }
            }
        }

        log.debug(TAG, "-execute()")
        log.debug(TAG, "-search(), count=%d", cursorProcessor.items.size)
        return cursorProcessor.items
    }

    /**
     * Mutable holder for the query pieces that search assembles. toString only formats them for
     * the debug log, and order_by is always empty because obtainCursor passes no sort order.
     */
    open class QueryArguments {
        var projection: Array<String>? = null
        var selection: String? = null
        var selectionArgs: Array<String>? = null

        override fun toString(): String {
            val builder = java.lang.StringBuilder()
            builder.append("projection=[")
            if (projection != null && projection!!.isNotEmpty()) {
                for (index in projection!!.indices) {
                    if (index > 0) {
                        builder.append(", ")
                    }
                    builder.append(projection!![index])
                }
            }

            builder.append("] , selection=\"")
            if (selection != null && selection!!.isNotEmpty()) {
                builder.append(selection)
            }
            builder.append("\" , selection_args=[")
            if (selectionArgs != null && selectionArgs!!.isNotEmpty()) {
                for (index in selectionArgs!!.indices) {
                    if (index > 0) {
                        builder.append(", ")
                    }
                    builder.append(selectionArgs!![index])
                }
            }

            builder.append("] order_by=\"")
            builder.append("\"")
            return builder.toString()
        }
    }

    /**
     * Before querying, checks whether this process may read the URI and, if not, grants read
     * access to its own package. It then runs the query unsorted and returns the cursor as is,
     * which may be null; the caller owns the cursor and closes it.
     */
    fun obtainCursor(uri: Uri, arguments: QueryArguments): Cursor? {
        log.debug(TAG, "obtainCursor(%s, %s)", uri, arguments)
        if (context.checkUriPermission(
                uri,
                Process.myPid(),
                Process.myUid(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            == PackageManager.PERMISSION_DENIED
        ) {
            log.debug(TAG, "grantUriPermissionIfRequired()")
            context.grantUriPermission(
                context.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        val projection = arguments.projection
        val selection = arguments.selection
        val selectionArgs = arguments.selectionArgs

        val cursor = contentResolver.query(
            uri,
            projection,
            selection,
            selectionArgs,
            null
        )
        return cursor
    }

    /**
     * One processor is created per search call. It keeps two lists: items holds every accepted row
     * across all volumes, and pendingItems holds accepted rows not yet handed to the observer
     * store.
     */
    open inner class SearchCursorProcessor(val contentScanner: DocumentAssetScanner) {
        val pendingItems = ArrayList<AssetFolderItem>()
        val items = ArrayList<AssetFolderItem>()

        /**
         * Sends any remaining pending items as a copy and clears the list. It does nothing when
         * none are pending, so a second call in a row sends nothing.
         */
        fun flush() {
            if (pendingItems.size > 0) {
                val list = ArrayList(pendingItems)
                contentScanner
                    .assetObserverStore
                    .onFolderItemsFound(
                        contentScanner,
                        list
                    )
                pendingItems.clear()
            }
        }

        /**
         * Builds one item from the current cursor row. _ID is read with getColumnIndexOrThrow, so
         * a query whose projection lacks it throws here.
         */
        fun processRow(cursor: Cursor, uri: Uri) {
            val folderItem = AssetFolderItem()
            val mimeType = folderItemBuilder.getStringColumn(
                cursor,
                cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
            )
            var path: String?
            if (MediaStoreUtils.isExternalStorageScoped()) {
                // Scoped branch: the name comes from DISPLAY_NAME and the uri from the path
                // MediaStoreHelper returns. idPathFile is the row's content URI, for example the
                // volume URI plus "/42" for _ID 42.
                val displayName = folderItemBuilder.getStringColumn(
                    cursor,
                    cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                )
                folderItem.name = displayName ?: ""
                path = MediaStoreHelper.getFilePath(cursor)
                folderItem.uri = Uri.parse(path)
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                folderItem.identifier = id
                val contentUri = ContentUris.withAppendedId(uri, id)
                folderItem.addAttribute("idPathFile", contentUri.toString())
                val title = folderItemBuilder.getStringColumn(
                    cursor,
                    cursor.getColumnIndex(MediaStore.MediaColumns.TITLE)
                )
                folderItem.addAttribute("title", title ?: "")
            } else {
                // Legacy branch: name, uri and idPathFile all come from the DATA file path, and
                // title falls back to the file name. The identifier keeps its -1 default here.
                var title = folderItemBuilder.getStringColumn(
                    cursor,
                    cursor.getColumnIndex(MediaStore.MediaColumns.TITLE)
                )
                val data = folderItemBuilder.getStringColumn(
                    cursor,
                    cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                )
                if (data != null) {
                    val file = File(data)
                    folderItem.name = file.name
                    path = file.absolutePath
                    folderItem.uri = Uri.parse(path)
                    folderItem.addAttribute("idPathFile", path)
                    if (title == null) {
                        title = file.name
                    }
                } else {
                    // Without a DATA value the item keeps an empty name and a null uri, and path
                    // stays null for the size step below.
                    path = null
                }
                folderItem.addAttribute("title", title ?: "")
                folderItem.addAttribute("mimeType", mimeType)
            }
            folderItem.size = folderItemBuilder.getLongColumn(
                cursor,
                cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
            )
            // With a null DATA value, the size check is skipped.
            if (path != null) {
                folderItemBuilder.replaceFileSizeIfNecessary(folderItem, uri, path)
            }
            val dateModified = folderItemBuilder.getLongColumn(
                cursor,
                cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
            )
            // DATE_MODIFIED is in seconds; when it reads as -1, DATE_ADDED is used instead. A
            // value of 90 seconds becomes a Date of 90000 ms.
            val seconds = if (dateModified == -1L) {
                folderItemBuilder.getLongColumn(
                    cursor,
                    cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                )
            } else {
                dateModified
            }
            folderItem.date = Date(TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS))
            folderItem.type = 4L
            // The first validator that rejects the item ends processing of this row, so the item
            // reaches neither items nor pendingItems.
            for (validator in folderItemValidators) {
                if (!validator.isValid(folderItem)) {
                    return
                }
            }
            items.add(folderItem)
            pendingItems.add(folderItem)
            // Found items are handed to the observers in batches of 100
            if (pendingItems.size >= 100) {
                // A copy is handed over so that clearing pendingItems does not empty the list the
                // observers received. For example, 250 accepted rows on one volume go out as 100,
                // then 100, then 50 through flush.
                val list = ArrayList(pendingItems)
                contentScanner.assetObserverStore.onFolderItemsFound(contentScanner, list)
                pendingItems.clear()
            }
        }
    }

    companion object {
        private const val TAG = "LocalFileBrowser"

        /**
         * The pattern '%/.%' drops any path with a segment that starts with a dot; the others drop
         * paths under /sys, /proc and /dev.
         */
        @JvmField
        val EXCLUDED_PATH_PATTERNS = arrayOf("%/.%", "/sys%", "/proc%", "/dev%")

        @JvmField
        val PROJECTION = arrayOf(
            MediaStoreHelper.PATH_COLUMN,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns._ID
        )
    }
}
