/*
 * Reads the vault's file rows through the ContentResolver and turns them into ClientSyncFolderItem
 * values. findJoin picks a join from marker field names in the selection text, buildProjection
 * prefixes columns for that join, and query sends the selection, arguments and sort order as a
 * Bundle. getFolderItem converts one row and adds the print folder date, family share user details
 * or scan path source. For a folder row, getFolderSizePermission runs a second aggregate query on
 * file.fileUri, so each container costs one extra query.
 */
package com.minonia.mobilecomponents.android.clientsync

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.converters.ClientSyncFolderItemConverter
import com.minonia.mobilecomponents.android.clientsync.datalayer.dto.ContentPermission
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.familyshare.UserDetailsVaultCacheExtraRetriever
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.printfolder.PrintFolderVaultCacheExtraRetriever
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.clientsync.provider.VaultJoin
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.FetchRequest
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

@SuppressWarnings("LargeClass")
public class ClientSyncVaultCache @Inject constructor(
    val log: Log,
    private val contentResolver: ContentResolver,
    val file: VaultContract.File,
    private val calendarProvider: Provider<Calendar>,
    converter: Converter,
    clientSyncConfigurable: ClientSyncConfigurable,
    @Named("unknown_timeline_date") unknownTimeline: String,
    @Named("local_assets_date_text") localAssetsDate: String,
    private val printFolderJoin: VaultContract.PrintFolder,
    private val screenShotFolderJoin: VaultContract.Screenshot,
    private val scanPathAlbumsFolderJoin: VaultContract.ScanPathAlbums,
    private val familyShareJoin: VaultContract.UserDetails,
    private val clientSyncFolderItemConverter: ClientSyncFolderItemConverter,
    val vaultDatabaseHelper: VaultDatabaseHelper,
    repository: VaultContract.Repository,
    privateVaultDatabase: PrivateVaultDatabase,
    secureVaultDataBase: SecureVaultDataBase,
    vaultDatabase: VaultDatabase,
    contextPool: CoroutineContextProvider,
    stringToDateConverter: StringToDateConverter
) : CoroutineScope {

    /**
     * Coroutines launched from this cache run on the pool's main dispatcher.
     */
    override val coroutineContext: CoroutineContext = contextPool.mainDispatcher

    /** The private vault's own database, where the private repository is stored. */
    val privateVault: PrivateVaultDatabase = privateVaultDatabase

    companion object {
        const val TAG = "ClientSyncVaultCache"

        /**
         * Column names of a file row, including size, contentPermissions and
         * contentPermissionsDetail, which getFolderSizePermission aggregates for folders.
         */
        val columnNames = listOf(
            "_id",
            "file",
            "parentPath",
            "name",
            "extension",
            "repository",
            "contentToken",
            "checksum",
            "mimeType",
            "versionCreated",
            "timelineDate",
            "favorite",
            "width",
            "height",
            "album",
            "artist",
            "title",
            "track",
            "genre",
            "duration",
            "size",
            "contentPermissions",
            "contentPermissionsDetail",
            "said",
            "orientation",
            "latitude",
            "longitude",
            "reverseGeo",
            "imageInfo",
            "localFilePath",
            "nodeId"
        )

        /**
         * Lives in the companion object and takes the cache so it can reach the instance's private
         * contentResolver; it uses the Bundle-based ContentResolver query with no cancellation
         * signal and returns that cursor, which may be null.
         */
        private fun queryWithBundle(
            cache: ClientSyncVaultCache,
            uri: Uri,
            projection: Array<out String>,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
        ): Cursor? {
            val queryArgs = Bundle()
            // The selection key is always set, even to null, while arguments and sort order are
            // added only when given, so a null argument array or sort order leaves its key out of
            // the bundle.
            queryArgs.putString(
                ContentResolver.QUERY_ARG_SQL_SELECTION,
                selection
            )

            selectionArgs?.let {
                queryArgs.putStringArray(
                    ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                    selectionArgs
                )
            }

            sortOrder?.let {
                queryArgs.putString(
                    ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                    sortOrder
                )
            }

            return cache.contentResolver.query(uri, projection, queryArgs, null)
        }

        // Prefixes every projected column with the table it has to be read from when a join is used.
        @SuppressWarnings("SpreadOperator")
        private fun qualifyColumns(
            joinedTahle: VaultJoin?,
            projection: Array<out String>,
            parameters: FetchRequest
        ): Array<out String> {
            // Without a join the projection comes back unchanged.
            return joinedTahle?.let {
                if (projection.isNotEmpty()) {
                    // For a scan path selection, the join table's source_path column goes first
                    // and every requested column is read through the join column; for example,
                    // projection name, size gives T.source_path, J.name, J.size, where T is
                    // getTableName() and J is getJoinColumn().
                    if (parameters.selection.selectionText().contains(Field.IS_SCAN_PATH_ALBUMS.name)) {
                        arrayOf(
                            joinedTahle.getTableName() + ".source_path",
                            *projection.map { joinedTahle.getJoinColumn() + "." + it }.toTypedArray()
                        )
                    } else if (parameters.selection.selectionText().contains(Field.IS_PRINT_FOLDER_ITEM.name)) {
                        // Print folder selections get the same layout with print_folder_date
                        // first; scan path is tested first, so a selection naming both markers
                        // takes the source_path form.
                        arrayOf(
                            joinedTahle.getTableName() + ".print_folder_date",
                            *projection.map { joinedTahle.getJoinColumn() + "." + it }.toTypedArray()
                        )
                    } else {
                        // The request's field names are joined with ", ", or become "*" when it
                        // names none.
                        val filterColumns =
                            parameters.projection.map { field -> field.name }.takeIf { list -> list.isNotEmpty() }
                                ?.joinToString(", ") ?: "*"
                        projection.map {
                            // This is a substring match on the joined string, so with "*" every
                            // column is read from the table name, and a column also matches when
                            // its name appears inside a longer requested name.
                            if (filterColumns.contains(it)) {
                                "${joinedTahle.getJoinColumn()}.$it"
                            } else {
                                "${joinedTahle.getTableName()}.$it"
                            }
                        }.toTypedArray()
                    }
                } else {
                    // An empty projection is returned as is, even with a join.
                    projection
                }
            } ?: projection
        }

        /**
         * Closes the cursor when there is one, so it can be called on a null query result.
         */
        private fun Cursor?.closeCursor() = this?.close()
    }

    /**
     * Instance entry point for queryWithBundle.
     */
    fun query(
        uri: Uri,
        projection: Array<out String>,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = queryWithBundle(this, uri, projection, selection, selectionArgs, sortOrder)

    /**
     * The repository's client attributes with one more: a row of repositoryClientAttributes.
     */
    fun addAttribute(name: String?, content: String?, repository: Repository): List<ClientAttribute> {
        // Copies the existing attributes into a new list, starting empty when the repository has
        // none, so the repository's own list is left unchanged; name and content are stored as
        // given, nulls included.
        val attributes = ArrayList<ClientAttribute>(repository.attributes ?: emptyList())
        attributes.add(ClientAttribute().apply {
            this.name = name
            this.content = content
        })
        return attributes
    }

    /**
     * The join whose marker field the selection names, or null when it names none.
     */
    fun findJoin(selection: String): VaultJoin? = when {
        // The checks run in this order and the first match wins, so a selection naming both
        // IS_PRINT_FOLDER_ITEM and IS_SCREEN_SHOT gets printFolderJoin.
        selection.contains(Field.IS_SCAN_PATH_ALBUMS.name) -> scanPathAlbumsFolderJoin
        selection.contains(Field.IS_PRINT_FOLDER_ITEM.name) -> printFolderJoin
        selection.contains(Field.IS_SCREEN_SHOT.name) -> screenShotFolderJoin
        selection.contains(Field.IS_FAMILY_SHARE.name) -> familyShareJoin
        else -> null
    }

    /**
     * qualifyColumns reads the scan path and print folder markers from the request's own selection
     * text, not from the join passed in, so the join should come from findJoin on that same text.
     */
    fun buildProjection(join: VaultJoin?, projection: Array<out String>, request: FetchRequest): Array<out String> =
        qualifyColumns(join, projection, request)

    fun getFolderItem(cursor: Cursor, selection: String): ClientSyncFolderItem {
        // Size and permissions are resolved first, and the resulting copy then receives the print
        // folder or family share value and the extras.
        var item = getFolderSizePermission(cursor, clientSyncFolderItemConverter.fromCursor(cursor))
        if (selection.contains(Field.IS_PRINT_FOLDER_ITEM.name)) {
            // The print folder date is read from the last position of printFolderColumns, e.g.
            // index 2 for three columns. It is read only when the cursor has at least that many
            // columns and the value is not null, and the long is taken as milliseconds.
            val index = PrintFolderVaultCacheExtraRetriever.printFolderColumns.size - 1
            if (cursor.columnCount - 1 >= index && !cursor.isNull(index)) {
                item = item.copy(printFolderDate = Date(cursor.getLong(index)))
            }
        } else if (selection.contains(Field.IS_FAMILY_SHARE.name)) {
            // The lcid is read the same way from the last position of lcidColumns and wrapped in a
            // new UserDetails.
            val index = UserDetailsVaultCacheExtraRetriever.lcidColumns.size - 1
            if (cursor.columnCount - 1 >= index && !cursor.isNull(index)) {
                val userDetails = UserDetails()
                userDetails.lcid = cursor.getString(index)
                item = item.copy(userDetails = userDetails)
            }
        }
        // A new map replaces any extras the converted item carried.
        val extras = LinkedHashMap<String, String>()
        val sourcePathIndex = cursor.getColumnIndex("source_path")
        // The scan path source is added only when the cursor has a source_path column; !! then
        // requires a non-null value there, and a null throws NullPointerException.
        if (sourcePathIndex != -1) {
            val sourcePath = cursor.getString(sourcePathIndex)
            extras["Scan-Path-Source"] = sourcePath!!
            log.d(TAG, "Scan path source :%s", sourcePath)
        }
        item.extras = extras
        return item
    }

    fun getFolderSizePermission(
        cursor: Cursor,
        item: ClientSyncFolderItem
    ): ClientSyncFolderItem {

        // These defaults stay in place for a folder when the aggregate query gives no cursor or no
        // row.
        var size = 0L
        var permission = ""
        var permissionDetail = ""
        // A container aggregates over every file whose parentPath is its own path or lies below it.
        // A file keeps its own values.
        when (item.isContainer) {
            true -> {
                // A slash is added only between parentPath and name. For example, "/docs" plus "x"
                // gives "/docs/x", matched exactly or by the pattern "/docs/x/*".
                val path = item.parentPath.let { if (it.endsWith("/")) it else "$it/" }
                val fullPath = StringBuilder(path)
                    .append(item.name)
                    .toString()
                // Declared outside try so that finally can close it.
                var folderPermissionCursor: Cursor? = null

                try {
                    val pageUri = file.fileUri
                    // Sums and takes maxima over rows of the same repository whose parentPath is
                    // the folder's path or matches the GLOB pattern below it. GLOB's * also
                    // matches slashes, so nested levels count. The folder's own row, whose
                    // parentPath is its parent, is not included.
                    folderPermissionCursor = queryWithBundle(
                        this,
                        pageUri,
                        arrayOf("SUM(size)", "MAX(contentPermissions)", "MAX(contentPermissionsDetail)"),
                        "(parentPath=? OR parentPath GLOB ?) AND repository=?",
                        arrayOf(fullPath, "$fullPath/*", item.repository),
                        null
                    )
                    folderPermissionCursor?.let {
                        // Indexes are looked up by the expression text, which SQLite uses as the
                        // column name of an unaliased expression.
                        val sizeIndex = it.getColumnIndex("SUM(size)")
                        val permissionIndex = it.getColumnIndex("MAX(contentPermissions)")
                        val permissionDetailIndex = it.getColumnIndex("MAX(contentPermissionsDetail)")

                        if (it.moveToFirst()) {
                            size = it.getLong(sizeIndex)
                            // 1024 is added to the children's total; e.g. children of 300 and 700
                            // bytes give 2024.
                            size += 1024
                            log.d(TAG, "Folder size = %d", size)

                            // Permissions are stored as enum ordinals, so MAX yields the highest
                            // ordinal among the children; e.g. children with 0 and 2 give
                            // values()[2].name. A stored value must be a valid ordinal, or the
                            // array lookup throws.
                            permission = if (!it.isNull(permissionIndex)) ContentPermission.Permission.values()[
                                it.getInt(permissionIndex)].name else ""

                            permissionDetail = if (!it.isNull(permissionDetailIndex)) ContentPermission.Detail.values()[
                                it.getInt(permissionDetailIndex)].name else ""
                            log.d(TAG, "Folder permissions: %s, %s", permission, permissionDetail)
                        }
                    }
                } finally {
                    // Runs even when a read throws, and does nothing when the query returned null.
                    folderPermissionCursor.closeCursor()
                }
            }
            false -> {
                size = item.size
                // A file's fields hold ordinals as text; e.g. "1" becomes values()[1].name. Null
                // gives an empty string, and non-numeric text makes toInt throw.
                permission = item.contentPermissions?.let { ContentPermission.Permission.values()[it.toInt()].name } ?: ""
                permissionDetail = item.contentPermissionsDetail?.let { ContentPermission.Detail.values()[it.toInt()].name } ?: ""
            }
        }

        // Returns a copy, so the item passed in is not modified.
        return item.copy(
            size = size,
            contentPermissions = permission,
            contentPermissionsDetail = permissionDetail
        )
    }

}
