/*
 * Writes server sync commands into the local SQLite vault cache and keeps the SyncResult counters
 * in step. processCommands opens one transaction and hands each batch to ProcessCommands, which
 * removes deleted paths with their dependent rows, then stores folders, then files, then single
 * attributes on existing file rows. Folders and files both end in insertStoreFile, which upserts a
 * file row through a cached compiled statement and then fills the user details, print folder,
 * screenshot and scan path tables for it. Repository-level methods update version, usage and
 * client attributes. The writer keeps state across calls: the last author written, a bounded set
 * of recently stored folder paths and a running count of processed commands, so their values carry
 * over from one batch to the next.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite

import android.content.ContentValues
import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.text.TextUtils
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.RecoverRepositoryUsageHelper
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepositoryAttributes
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.clientsync.util.ContentValuesBuilder
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutor
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutorFactory
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFolder
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute
import com.minonia.mockable.org.json.JSONObjectFactory
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.text.ParseException
import java.time.ZoneOffset
import java.util.Arrays
import java.util.Locale
import java.util.Properties

/**
 * Every collaborator is supplied by the caller. syncResult is written to directly, so its stats
 * reflect each insert, update and delete done here. recoverUsageHelper may be null, in which case
 * usage is never fetched in updateRepositoryVersion, and printFolderEnabled gates every
 * print_folder write.
 */
class SyncRepositoriesWriter(
    val log: Log,
    private val deleteFilesMetaTask: DeleteFilesMetaFromVaultCacheTask,
    private val dateConverter: StringToDateConverter,
    private val vaultDatabaseHelper: VaultDatabaseHelper,
    private val bulkTransactionExecutorFactory: SqliteBulkTransactionExecutorFactory,
    private val repositoriesReader: SyncRepositoriesReader,
    clientSyncConfigurable: ClientSyncConfigurable,
    private val jsonObjectFactory: JSONObjectFactory,
    val syncResult: SyncResult,
    private val repositoryInserts: SyncRepositoryInserts,
    val repositoryUpdates: SyncRepositoryUpdates,
    private val recoverUsageHelper: RecoverRepositoryUsageHelper?,
    private val printFolderEnabled: Boolean,
) {
    /**
     * Fallback timeline date in milliseconds, used whenever a Timeline-Date attribute is absent,
     * fails to parse or parses to zero or less.
     */
    private val defaultTimelineDate: Long

    init {
        // The cast requires the ClientSyncConfigurableImpl implementation; any other
        // implementation makes construction fail with a ClassCastException.
        val apiConfigManager: ApiConfigManager =
            (clientSyncConfigurable as ClientSyncConfigurableImpl).apiConfigManager
        var timelineDateUnknown = apiConfigManager.configurationProvider.getConfiguration().timelineDateUnknown
        // a value from the properties file overrides the configured default
        val properties: Properties? = apiConfigManager.debugProperties.properties
        if (properties != null) {
            val property = properties.getProperty("timelineDateUnknown")
            if (!TextUtils.isEmpty(property)) {
                // A non-numeric property value throws NumberFormatException here and aborts
                // construction; an empty or missing one keeps the configured value.
                timelineDateUnknown = property.toLong()
            }
        }
        defaultTimelineDate = timelineDateUnknown
    }

    /**
     * Counts commands received by processCommands across all batches, including deletes that
     * matched no row, so it can differ from the SyncResult totals.
     */
    var processedCount = 0
        private set
    /**
     * Cache of the author last written to user_details and its row id; updateUserDetailsInDB skips
     * the database while consecutive files share an identical author, and insertStoreFile binds
     * the cached id into each new row.
     */
    private var lastUserDetails: UserDetails? = null
    private var lastUserDetailsId = 0L
    /**
     * Hash codes of repository-qualified folder paths stored by this writer, kept in insertion
     * order so the oldest can be dropped first; insertStoreFile checks it to avoid storing a
     * parent folder again for every file inside it.
     */
    private val recentFileHashes = LinkedHashSet<Int>()

    companion object {
        const val TAG = "SyncRepositoriesWriter"

        @JvmStatic
        fun bindDouble(
            statement: SQLiteStatement,
            storeSysAttrMap: Map<String, String>,
            key: String,
            index: Int
        ) {
            // A missing key binds 0.0, unlike bindLong and bindString, which leave the parameter
            // unbound so it stays NULL after clearBindings. A non-numeric value throws
            // NumberFormatException.
            statement.bindDouble(index, storeSysAttrMap[key]?.toDouble() ?: 0.toDouble())
        }

        @JvmStatic
        fun bindLong(
            statement: SQLiteStatement,
            storeSysAttrMap: Map<String, String>,
            key: String,
            index: Int
        ) {
            // Absent keys are skipped; a present non-numeric value throws NumberFormatException to
            // the caller.
            storeSysAttrMap[key]?.let { value ->
                statement.bindLong(index, value.toLong())
            }
        }

        @JvmStatic
        fun bindString(
            statement: SQLiteStatement,
            storeSysAttrMap: Map<String, String>,
            key: String,
            index: Int
        ) {
            storeSysAttrMap[key]?.let { value ->
                statement.bindString(index, value)
            }
        }

        @JvmStatic
        fun joinPath(path: String, name: String): String {
            // Joins without doubling the slash: joinPath("r1", "/a/b") gives "r1/a/b", and
            // joinPath("r1", "b") gives "r1/b".
            return if (name.startsWith("/")) path + name else "$path/$name"
        }
    }

    /**
     * Reads the live counter on each access, so values taken before and after a batch give that
     * batch's deletes.
     */
    val deleteCount: Long get() = syncResult.stats.numDeletes

    fun deleteLocalRepository(database: SQLiteDatabase, repository: LocalRepository?) {
        log.v(TAG, "deleteLocalRepository: %s", repository?.name)
        // Collects every repository row flagged isProtected; the flag is compared to the string
        // "true".
        val protectedRepositories = ArrayList<LocalRepository>()
        database.query(
            "repository",
            arrayOf("_id", "name", "version", "usage", "syncVersion", "firstPageETag"),
            "isProtected=?",
            arrayOf("true"),
            null,
            null,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                protectedRepositories.add(repositoriesReader.localRepositoryCacheMapper.toLocalRepository(cursor))
            }
        }
        // Protection is matched by name only; a protected repository is logged and left untouched,
        // and any other one is handed to the delete task.
        if (protectedRepositories
                .map { it.name }
                .contains(repository?.name)) {
            log.v(TAG, "Repository: %s is protected", repository?.name)
        } else {
            try {
                // The !! requires a non-null repository with a non-null name. A
                // ClientSyncException from the task is logged and swallowed, so callers get no
                // signal that the delete failed.
                deleteFilesMetaTask.deleteLocalRepository(repository?.name!!, repository.id)
            } catch (e: ClientSyncException) {
                log.e(TAG, "deleteLocalRepositoryException : ", e)
            }
        }
    }

    fun processCommands(
        database: SQLiteDatabase,
        commands: Commands,
        repositoryId: String
    ) {
        log.v(TAG,
            "processCommands(deletes: %d, files: %d, folders: %d)",
            commands.deleteList.size,
            commands.storeFileList.size,
            commands.storeFolderList.size,
            commands.storeAttributesList.size)
        // Running total across batches of all four command lists.
        processedCount += commands.deleteList.size + commands.storeFileList.size + commands.storeFolderList.size + commands.storeAttributesList.size
        // Snapshot of the counters before this batch, so ProcessCommands can log how much the
        // batch itself changed.
        val totalCount = syncResult.stats.numInserts + syncResult.stats.numUpdates + deleteCount
        log.v(TAG,
            "before processCommands, totalCounts: %d, deletedCount: %d",
            totalCount,
            deleteCount)
        log.v(TAG, "processCommands: %s", repositoryId)
        SqliteBulkTransactionExecutor(database)
        val processCommands = ProcessCommands(commands, repositoryId, totalCount, deleteCount)
        // Deletes and stores of one batch commit together: if run throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the whole batch back, while processedCount has
        // already been increased.
        database.beginTransactionNonExclusive()
        try {
            processCommands.run(database)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Inner class so it can use the writer's log, syncResult, defaultTimelineDate and insert
     * methods; the two Before values are the counter snapshots taken by processCommands.
     */
    private inner class ProcessCommands(
        private val commands: Commands,
        private val repositoryId: String,
        private val totalCountBefore: Long,
        private val deletedCountBefore: Long
    ) {
        /**
         * Works in a fixed order: deletes first, so a path deleted and stored again in the same
         * batch ends up present, then folders, then files, then attribute updates that need their
         * file rows to exist already.
         */
        fun run(database: SQLiteDatabase) {
            val deleteList = commands.deleteList
            log.v(TAG, "processDeletes: %d", deleteList.size)
            val deleteItems = ArrayList<ClientSyncFolderItem>(deleteList.size)
            // Baseline of the task's lifetime counter, subtracted after the loop.
            val deletedCountAtStart = deleteFilesMetaTask.deletedCount
            for (delete in deleteList) {
                // A literal plus in the server path is read as a space before any decoding.
                val path = delete.path.replace("+", " ")
                deleteItems.add(ClientSyncFolderItem(-1L, path))
            }
            for (item in deleteItems) {
                val path = item.name
                val taskLog = deleteFilesMetaTask.log
                taskLog.v(DeleteFilesMetaFromVaultCacheTask.TAG, "processDelete: %s", path)
                val converterLog = deleteFilesMetaTask.converter.log
                // Prepares the path for URLDecoder: any remaining plus is protected as %2B, %20
                // becomes a plus that decode turns back into a space, and %5C sequences are
                // removed. For "/My%20Photos/a.jpg" the decoded path is "/My Photos/a.jpg".
                var decodedPath = path.replace("+", "%2B").replace("%20", "+").replace("%5C", "")
                try {
                    converterLog.v("Converter", "[decodeUrl] input value: %s", decodedPath)
                    // A malformed escape makes decode throw IllegalArgumentException; it is
                    // ignored and the prepared but undecoded string is used as the path.
                    decodedPath = URLDecoder.decode(decodedPath, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    converterLog.v("Converter", "[decodeUrl] %s", e.message)
                } catch (ignored: IllegalArgumentException) {
                }
                converterLog.v("Converter", "[decodeUrl] output value: %s", decodedPath)
                taskLog.v(DeleteFilesMetaFromVaultCacheTask.TAG, "processDelete, after decode: %s", decodedPath)
                val ids = HashSet<String>()
                var parentPath = "/"
                val name: String
                // Splits at the last slash: "/a/b.jpg" gives parent "/a" and name "b.jpg";
                // "/b.jpg" gives an empty parent, which stays "/"; a path with no slash is taken
                // as a name under "/".
                if (decodedPath.contains("/")) {
                    val parent = decodedPath.substring(0, decodedPath.lastIndexOf('/'))
                    if (parent.isNotEmpty()) {
                        parentPath = parent
                    }
                    name = decodedPath.substring(decodedPath.lastIndexOf('/') + 1)
                } else {
                    name = decodedPath
                }
                // matches the item itself and everything stored below it
                val selectionArgs = arrayOf(repositoryId, parentPath, name, decodedPath, DeleteFilesMetaFromVaultCacheTask.globBelow(decodedPath))
                taskLog.v(DeleteFilesMetaFromVaultCacheTask.TAG,
                    "Get ids to DELETE from file table where %s (%s, %s)",
                    "file",
                    repositoryId,
                    Arrays.toString(selectionArgs))
                // The three alternatives select the row named by the path, rows whose parent is
                // exactly the path, and rows whose parent matches the GLOB argument, all limited
                // to this repository.
                database.query("file",
                    arrayOf("_id"),
                    "repository=? AND ((parentPath=? AND name=?)OR (parentPath=?)OR (parentPath GLOB ?))",
                    selectionArgs,
                    null,
                    null,
                    null).use { cursor ->
                    taskLog.v(DeleteFilesMetaFromVaultCacheTask.TAG, "retrieveIdsForDeletes: count of ids = %d", cursor.count)
                    while (cursor.moveToNext()) {
                        // Ids are kept as strings because deleteFromTable takes them in that form.
                        ids.add(cursor.getInt(0).toString())
                    }
                }
                if (ids.isNotEmpty()) {
                    // Dependent print_folder, screenshots and scan_path_albums rows go before the
                    // file rows they reference by id; only the count from the file table is added
                    // to the task's counter.
                    deleteFilesMetaTask.deleteFromTable(database, ids, "print_folder", "file_id")
                    deleteFilesMetaTask.deleteFromTable(database, ids, "screenshots", "file_Id")
                    deleteFilesMetaTask.deleteFromTable(database, ids, "scan_path_albums", "file_Id")
                    deleteFilesMetaTask.deletedCount += deleteFilesMetaTask.deleteFromTable(database, ids, "file", "_id")
                }
            }
            // The task's count runs for its whole life, so only this batch's part is added.
            val batchDeletedCount = deleteFilesMetaTask.deletedCount - deletedCountAtStart
            if (batchDeletedCount > 0L) {
                syncResult.stats.numDeletes += batchDeletedCount
            }
            log.v(TAG, "processStoreFolders: %d", commands.storeFolderList.size)
            for (e in commands.storeFolderList) {
                // Folders before files, so parent rows and their recentFileHashes entries already
                // exist when files are stored.
                insertStoreFolder(database, e, repositoryId)
            }
            log.v(TAG, "processStoreFiles: %d", commands.storeFileList.size)
            for (file in commands.storeFileList) {
                insertStoreFile(database, file, false, repositoryId)
            }
            log.v(TAG, "processStoreAttributes: %d", commands.storeAttributesList.size)
            for (e in commands.storeAttributesList) {
                // Each attribute path must be non-null and contain a slash; otherwise !! or
                // substring with index -1 throws and the whole batch is rolled back.
                val path = e.path!!
                var parentPath = path.substring(0, path.lastIndexOf('/'))
                if (parentPath.isEmpty()) {
                    parentPath = "/"
                }
                // Looks up the id of the file row for this path in the file table; the result is
                // treated as absent unless it is positive.
                val fileId = SyncRepositoriesReader.getRepositoryId(
                    database,
                    "repository = ? AND parentPath = ? AND name = ?",
                    arrayOf(repositoryId, parentPath, path.substring(path.lastIndexOf('/') + 1)),
                    "file"
                )
                repositoriesReader.log.v(SyncRepositoriesReader.TAG, "fileId for rec is %d", fileId)
                // Attributes are applied only to a file row that already exists. A path with no
                // row, or an attribute name not listed below, is skipped.
                if (fileId > 0) {
                    val systemAttribute = e.systemAttribute
                    val value = systemAttribute.second
                    // Only the attribute named in this command is written, so one update touches a
                    // single column. Numeric conversions such as Height, Width or Geo-Latitude
                    // throw NumberFormatException on malformed values, which propagates and rolls
                    // back the batch; Favorite stores 1 only for a value equal to "true" ignoring
                    // case, otherwise 0.
                    val contentValues: ContentValues? = when (systemAttribute.first) {
                        "Height" -> ContentValues().apply { put("height", value.toLong()) }
                        "Geo-Latitude" -> ContentValues().apply { put("latitude", value.toDouble()) }
                        "Duration" -> ContentValues().apply { put("duration", value) }
                        "Timeline-Date" -> {
                            // Same fallback as insertStoreFile: an unparseable value or a result
                            // of zero or less keeps defaultTimelineDate.
                            var timelineDate = defaultTimelineDate
                            try {
                                val timelineDateFromValue = dateConverter.parseStringMillis(value, ZoneOffset.UTC)
                                if (0L < timelineDateFromValue) {
                                    timelineDate = timelineDateFromValue
                                }
                            } catch (ignored: ParseException) {
                            }
                            ContentValues().apply { put("timelineDate", timelineDate) }
                        }
                        "Real-Network-Image-Quality" -> ContentValues().apply { put("imageInfo", value) }
                        "Album" -> ContentValues().apply { put("album", value) }
                        "Genre" -> ContentValues().apply { put("genre", value) }
                        "Title" -> ContentValues().apply { put("title", value) }
                        "Track" -> ContentValues().apply { put("track", value) }
                        "Width" -> ContentValues().apply { put("width", value.toLong()) }
                        "Orientation" -> ContentValues().apply { put("orientation", value.toLong()) }
                        "Geo-Longitude" -> ContentValues().apply { put("longitude", value.toDouble()) }
                        "Favorite" -> ContentValues().apply { put("favorite", if (value.toBoolean()) 1L else 0L) }
                        "Mime-Type" -> ContentValues().apply { put("mimeType", value) }
                        "Artist" -> ContentValues().apply { put("artist", value) }
                        else -> null
                    }
                    if (contentValues != null) {
                        database.update("file", contentValues, "_id=?", arrayOf(fileId.toString()))
                    }
                }
            }
            // Change in inserts, updates and deletes since processCommands took its snapshot; used
            // only for logging.
            val partiallyCount = syncResult.stats.numInserts + syncResult.stats.numUpdates + deleteCount - totalCountBefore
            val partiallyDeletedCount = deleteCount - deletedCountBefore
            log.v(TAG,
                "processCommands, partiallyCount: %d, partiallyDeletedCount: %d",
                partiallyCount,
                partiallyDeletedCount)
        }
    }

    /**
     * Upserts one file or folder row and then its dependent rows. couldDropCache is true only when
     * called from insertStoreFolder; it marks the row as a folder and records it in
     * recentFileHashes. A path without a slash writes nothing. The new row id is written back to
     * file.fileId, which the dependent inserts read.
     */
    fun insertStoreFile(
        database: SQLiteDatabase,
        file: StoreFile,
        couldDropCache: Boolean,
        repositoryId: String
    ) {
        val path = file.path!!
        if (!path.contains("/")) {
            return
        }
        val parentPath = path.substring(0, path.lastIndexOf('/'))
        // Ensures ancestor folders exist first through recursion: storing "/a/b/c.jpg" with an
        // empty cache stores "/a", then "/a/b", then the file, and afterwards both folders are in
        // recentFileHashes so sibling files skip this step. Root-level files have no parent to
        // create.
        if (parentPath.isNotEmpty() && "/" != parentPath) {
            // Built the same way as the key added after a folder insert, so the lookup matches:
            // joinPath(repositoryId, "/a/b") here equals the key recorded when "/a/b" was stored.
            val hash = joinPath(repositoryId, parentPath).hashCode()
            if (!recentFileHashes.contains(hash)) {
                val folder = StoreFolder()
                folder.path = parentPath
                insertStoreFolder(database, folder, repositoryId)
            }
        }
        val fileStatementProvider = repositoryInserts.insertStatement1
        if (fileStatementProvider.sQLiteStatement == null) {
            // Compiled once per provider and reused. The 32 VALUES parameters fill the columns up
            // to nodeId, and parameters 33 to 35 feed the subquery that finds an existing row with
            // the same repository, parentPath and name, so REPLACE keeps its _id. Because REPLACE
            // rewrites the whole row, every column not bound below, such as localFilePath, ends up
            // NULL.
            fileStatementProvider.sQLiteStatement = database.compileStatement("INSERT OR REPLACE INTO file (parentPath,name,extension,file,contentToken,size,repository,mimeType,mediaType,timelineDate,width,height,artist,album,title,track,genre,duration,versionCreated,checksum,favorite,databaseVersion,latitude,longitude,imageInfo,reverseGeo,said,orientation,metaType,userDetailsId,localFilePath,nodeId,_id) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,   (SELECT _id FROM file       WHERE repository = ? AND parentPath = ? AND name = ?   ));")
        }
        val statement = SyncRepositoryInserts.getStatement(fileStatementProvider)
        // Values from the previous file must not carry over; after clearing, every parameter
        // skipped below is NULL.
        statement.clearBindings()
        // files directly in the root are stored with "/" as parent
        val fileParentPath = parentPath.ifEmpty { "/" }
        val name = path.substring(path.lastIndexOf('/') + 1)
        // Lower-cased text after the last dot, or the whole name when there is none: "Photo.JPG"
        // gives "jpg", "README" gives "readme".
        val extension = (if (name.contains(".")) name.substring(name.lastIndexOf('.') + 1) else name).lowercase(Locale.ROOT)
        statement.bindString(1, fileParentPath)
        statement.bindString(2, name)
        statement.bindString(3, extension)
        // the file column is 0 for folders and 1 for files
        statement.bindLong(4, if (couldDropCache) 0L else 1L)
        file.contentToken?.let { token ->
            statement.bindString(5, token)
        }
        statement.bindLong(6, file.size)
        statement.bindString(7, repositoryId)
        val systemAttributes = file.storeSysAttrMap!!
        val clientAttributes = file.storeClientAttrMap
        systemAttributes["Mime-Type"]?.let { mimeType ->
            statement.bindString(8, mimeType)
            // mimeType and mediaType are bound only when Mime-Type is present. The MIME prefix
            // wins over the extension: "video/mp4" gives 3 and "image/png" 1; another type such as
            // "application/pdf" gives 4 only if the extension is in StringMatcher.extensions, else
            // 0.
            val mediaType = when {
                mimeType.startsWith("image/") -> 1
                mimeType.startsWith("video/") -> 3
                mimeType.startsWith("audio/") -> 2
                StringMatcher.extensions.contains(extension) -> 4
                else -> 0
            }
            statement.bindLong(9, mediaType.toLong())
        }
        val timelineDate = systemAttributes["Timeline-Date"]
        // Defaults to defaultTimelineDate; a parsed value replaces it only when positive, and a
        // ParseException keeps the default.
        var timelineDateMillis: Long = defaultTimelineDate
        try {
            timelineDate?.let { timelineDateString ->
                val timelineDateMillisFromDate = dateConverter.parseStringMillis(timelineDateString, ZoneOffset.UTC)
                if (0L < timelineDateMillisFromDate) {
                    timelineDateMillis = timelineDateMillisFromDate
                }
            }
        } catch (ignored: ParseException) {
        }
        statement.bindLong(10, timelineDateMillis)
        bindLong(statement, systemAttributes, "Width", 11)
        bindLong(statement, systemAttributes, "Height", 12)
        bindString(statement, systemAttributes, "Artist", 13)
        bindString(statement, systemAttributes, "Album", 14)
        bindString(statement, systemAttributes, "Title", 15)
        bindString(statement, systemAttributes, "Track", 16)
        bindString(statement, systemAttributes, "Genre", 17)
        bindString(statement, systemAttributes, "Duration", 18)
        file.versionCreatedString?.let { versionCreated ->
            try {
                // On a parse failure the versionCreated parameter stays NULL and the error is
                // logged.
                statement.bindLong(19, dateConverter.parseStringMillis(versionCreated, ZoneOffset.UTC))
            } catch (e: ParseException) {
                log.e(TAG, "parse exception ", e)
            }
        }
        file.checksum?.let { checksum ->
            statement.bindString(20, checksum)
        }
        // 1 only for a Favorite value equal to "true" ignoring case; a missing or any other value
        // gives 0.
        statement.bindLong(21, systemAttributes["Favorite"]?.toBoolean()?.let { favorite ->
            if (favorite) 1L else 0L
        } ?: 0L)
        statement.bindLong(22, 28L)
        bindDouble(statement, systemAttributes, "Geo-Latitude", 23)
        bindDouble(statement, systemAttributes, "Geo-Longitude", 24)
        var json: String? = "{}"
        try {
            run extractJson@{
                // reverseGeo stays "{}" when there are no system attributes or all four location
                // values are null or empty.
                if (systemAttributes.isEmpty()) {
                    return@extractJson
                }
                val geo_Location = systemAttributes["Real-Network-Geo-Location"]
                val state = systemAttributes["Location-Country"]
                val city = systemAttributes["Location-Locality"]
                val country = systemAttributes["Location-Region"]
                if (geo_Location.isNullOrEmpty() && state.isNullOrEmpty() && city.isNullOrEmpty() && country.isNullOrEmpty()) {
                    return@extractJson
                }
                // org.json's put drops a key whose value is null, so only the present location
                // values appear in the stored JSON.
                JSONObject().apply {
                    put("geo_location", geo_Location)
                    put("country", state)
                    put("city", city)
                    put("state", country)
                    json = toString()
                }
            }
        } catch (jsonException: JSONException) {
            log.e(TAG, "Json Exception while creating json", jsonException)
            json = null
        }
        statement.bindString(26, json)
        bindString(statement, systemAttributes, "Real-Network-Image-Quality", 25)
        // The !! requires a non-null client attribute map on every stored file and folder.
        bindString(statement, clientAttributes!!, "Real-Network-SAID", 27)
        systemAttributes["Orientation"]?.toLong()?.let {
            statement.bindLong(28, it)
        }
        bindString(statement, clientAttributes, "Meta-Type", 29)
        // Binds the author id cached from the previous file; updateUserDetailsInDB below rewrites
        // userDetailsId when this file's author differs from that cache.
        if (file.author?.lcid != null && lastUserDetailsId > 0) {
            statement.bindLong(30, lastUserDetailsId)
        }
        statement.bindString(32, file.nodeId)
        statement.bindString(33, repositoryId)
        statement.bindString(34, fileParentPath)
        statement.bindString(35, name)
        // executeInsert returns the row id, or -1 when the insert fails.
        file.fileId = statement.executeInsert()
        if (couldDropCache && file.fileId > -1) {
            val uniqueVal = joinPath(repositoryId,path)
            // Recorded under joinPath(repositoryId, path), matching the lookup made for parent
            // folders.
            val added = recentFileHashes.add(uniqueVal.hashCode())
            log.v(TAG,"Item added to unique set $uniqueVal, added=$added", *arrayOfNulls<Any>(0))
            // keeps the set of recently stored folders bounded
            if (added && recentFileHashes.size > 1000) {
                // The first element of the LinkedHashSet is the oldest insertion, so the set holds
                // at most the 1000 most recently stored folders.
                val removedHash = recentFileHashes.first()
                log.v(TAG,"Is item removed=${recentFileHashes.remove(removedHash)}, hashCode=$removedHash")
            }
        }
        // Only a stored row counts as an insert and gets user details, print folder, screenshot
        // and scan path rows; replacing an existing path also counts as an insert because REPLACE
        // goes through executeInsert.
        if (-1L != file.fileId) {
            syncResult.stats.numInserts++
            updateUserDetailsInDB(database, syncResult, file.fileId, file.author)
            insertPrintFolderDetailsIntoDB(database, file)
            insertScreenShotDetailsIntoDB(database, file)
            insertScanPathSource(database, file)
        }
    }

    /**
     * Stores a folder as a file row through insertStoreFile with couldDropCache true, giving it
     * file = 0 and a fixed size of 1024 and copying its attributes, node id and creation time. The
     * root "/" is never stored.
     */
    fun insertStoreFolder(database: SQLiteDatabase, folder: StoreFolder, repositoryId: String) {
        if ("/" != folder.path) {
            val storeFile = StoreFile()
            storeFile.path = folder.path
            storeFile.size = 1024L
            storeFile.nodeId = folder.nodeId
            storeFile.setSystemAttributes(folder.systemAttributes)
            storeFile.setClientAttributes(folder.clientAttributes)
            storeFile.versionCreatedString = folder.versionCreatedString
            insertStoreFile(database, storeFile, true, repositoryId)
        }
    }

    /**
     * Writes version, plus usage and syncVersion when they apply, to the repository row with the
     * given _id. Usage is fetched only while synchronizing with a documentId and a non-null
     * recoverUsageHelper, which must be a RecoverPrivateFolderRepositoryUsageHelper; the first
     * repository's totalUsage is used, and an empty list, a null entry or null usage gives -1,
     * which leaves the usage column untouched.
     */
    @Throws(IOException::class)
    fun updateRepositoryVersion(
        database: SQLiteDatabase,
        repositoryId: Long?,
        forceSync: Boolean,
        synchronizing: Boolean,
        version: String?,
        documentId: String?
    ) {
        val usage = if (synchronizing && null != documentId) {
            val totalUsage: Long? = recoverUsageHelper?.let { helper ->
                val repositories: List<Repository?> =
                    (helper as RecoverPrivateFolderRepositoryUsageHelper).privateFolderRepositorySyncHelper.fetchPrivateRepository(documentId)
                if (repositories.isNotEmpty()) repositories[0]?.totalUsage else null
            }
            totalUsage ?: -1L
        } else {
            -1L
        }
        val values = ContentValuesBuilder().contentValues
        values.put("version", version)
        if (synchronizing && -1L != usage) {
            values.put("usage", usage)
        }
        // Without forceSync the stored syncVersion is kept.
        if (forceSync) {
            values.put("syncVersion", 1)
        }
        repositoryUpdates.log.d(SyncRepositoryUpdates.TAG, "Update version repository with repositoryId $repositoryId")
        // The id is inlined into the clause; a null id gives "_id=null", which matches no row.
        // numUpdates grows only when exactly one row changed.
        if (1 == database.update("repository", values, "_id=$repositoryId", null)) {
            syncResult.stats.numUpdates++
        }
    }

    /**
     * Brings repository_client_attributes in line with the server list, one row per repositoryId
     * and attribute name. A null list and null entries are skipped. A row is written only when the
     * server content differs from the stored content, so unchanged attributes cost one query each;
     * attributes absent from the server list are not removed here.
     */
    fun syncClientAttributes(
        database: SQLiteDatabase,
        repositoryId: Long,
        repositoryAttributes: List<ClientAttribute?>?
    ) {
        if (repositoryAttributes != null) {
            for (attribute in repositoryAttributes) {
                if (attribute != null) {
                    val name = attribute.name
                    val content = attribute.content
                    repositoriesReader.log.v(SyncRepositoriesReader.TAG, "retrieveClientAttributes repositoryId %d", repositoryId)
                    // Starts from LocalRepositoryAttributes' own defaults; id and value are
                    // overwritten only when a matching row exists.
                    val localClientAttribute = LocalRepositoryAttributes(repositoryId, name)
                    database.query("repository_client_attributes",
                        arrayOf("_id", "content"),
                        "repositoryId = ? AND attributeName = ?",
                        arrayOf(repositoryId.toString(), name),
                        null,
                        null,
                        null)?.use { cursor ->
                        if (cursor.count > 0) {
                            // Only the first matching row is read.
                            cursor.moveToFirst()
                            localClientAttribute.id = cursor.getLong(0)
                            localClientAttribute.value = cursor.getString(1)
                        }
                    }
                    repositoriesReader.log.v(SyncRepositoriesReader.TAG,
                        "retrieved clientAttribute record id is %d for repositoryId %d",
                        localClientAttribute.id,
                        repositoryId)
                    if (content != localClientAttribute.value) {
                        log.v(TAG, "%s not in sync, hence updating to %s", name, content)
                        val attributeId = localClientAttribute.id
                        val statement: SQLiteStatement
                        // A negative id means no stored row, so the insert statement is chosen;
                        // otherwise the update statement. Both are compiled once and reused.
                        if (attributeId < 0) {
                            log.v(TAG, "inserting client attribute into database")
                            val provider = repositoryInserts.insertStatement2
                            if (provider.sQLiteStatement == null) {
                                provider.sQLiteStatement = database.compileStatement("INSERT INTO repository_client_attributes(repositoryId,attributeName,content) VALUES (?, ?, ?);")
                            }
                            statement = SyncRepositoryInserts.getStatement(provider)
                        } else {
                            log.v(TAG, "updating client attribute")
                            val provider = repositoryUpdates.updateStatement1
                            if (provider.sQLiteStatement == null) {
                                provider.sQLiteStatement = database.compileStatement("UPDATE repository_client_attributes set repositoryId= ? ,attributeName= ? ,content= ? WHERE _id = ?")
                            }
                            statement = provider.sQLiteStatement as SQLiteStatement
                        }
                        statement.clearBindings()
                        statement.bindLong(1, repositoryId)
                        statement.bindString(2, name)
                        // Null server content leaves parameter 3 unbound, so the stored content
                        // becomes NULL.
                        if (content != null) {
                            statement.bindString(3, content)
                        }
                        log.v(TAG,
                            "Client attribute name is %s and value is %s for %d",
                            name,
                            content,
                            repositoryId)
                        // The update statement takes the row id as parameter 4; the insert
                        // statement has only three parameters.
                        if (attributeId > 0) {
                            statement.bindLong(4, attributeId)
                            statement.executeUpdateDelete()
                        } else {
                            statement.executeInsert()
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts a repository row named after the server repository id; with CONFLICT_REPLACE a row
     * conflicting under the table's constraints is replaced, and the new row id is returned, or -1
     * on failure.
     */
    fun insertRepository(database: SQLiteDatabase, repositoryId: String): Long {
        val builder = ContentValuesBuilder()
        builder.contentValues.put("name", repositoryId)
        return database.insertWithOnConflict("repository",
            null,
            builder.contentValues,
            SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Keeps user_details in step with file authors and links the just inserted file to its row.
     * Nothing happens for a missing author or lcid, or when all five fields equal lastUserDetails,
     * so runs of files by the same author cost no queries.
     */
    private fun updateUserDetailsInDB(
        database: SQLiteDatabase,
        syncResult: SyncResult,
        insertedFileId: Long,
        user: UserDetails?
    ) {
        if (user != null && user.lcid != null) {
            val fullUser: UserDetails? = lastUserDetails
            val notEqualsLcid = fullUser == null || fullUser.lcid != user.lcid
            val notEqualsFirstName = fullUser == null || fullUser.firstName != user.firstName
            val notEqualsLastName = fullUser == null || fullUser.lastName != user.lastName
            val notEqualsEmail = fullUser == null || fullUser.email != user.email
            val notEqualsPhone = fullUser == null || fullUser.phone != user.phone
            if (notEqualsLcid || notEqualsFirstName || notEqualsLastName || notEqualsEmail || notEqualsPhone) {
                val lcid = user.lcid
                // Row id of an existing user_details entry with this lcid; a negative result
                // selects the insert statement below.
                lastUserDetailsId = SyncRepositoriesReader.getRepositoryId(database, "lcid = ?", arrayOf(lcid), "user_details")
                repositoriesReader.log.v(SyncRepositoriesReader.TAG,
                    "retrieveUserDetails for rec is %d for lcid %s",
                    lastUserDetailsId,
                    lcid)
                val userDbStatement: SQLiteStatement = if (lastUserDetailsId < 0) {
                    val provider = repositoryInserts.insertStatement3
                    if (provider.sQLiteStatement == null) {
                        provider.sQLiteStatement = database.compileStatement("INSERT INTO user_details(lcid,firstName,lastName,phone,email) VALUES (?, ?, ?, ?, ?);")
                    }
                    SyncRepositoryInserts.getStatement(provider)
                } else {
                    val provider = repositoryUpdates.updateStatement2
                    if (provider.sQLiteStatement == null) {
                        provider.sQLiteStatement = database.compileStatement("UPDATE user_details set lcid= ? ,firstName= ? ,lastName= ? ,phone= ? ,email = ? WHERE _id = ?")
                    }
                    provider.sQLiteStatement as SQLiteStatement
                }
                userDbStatement.clearBindings()
                userDbStatement.bindString(1, user.lcid)
                // Null fields stay unbound and are written as NULL, also on update, which clears
                // previously stored values.
                if (user.firstName != null) {
                    userDbStatement.bindString(2, user.firstName)
                }
                if (user.lastName != null) {
                    userDbStatement.bindString(3, user.lastName)
                }
                if (user.phone != null) {
                    userDbStatement.bindString(4, user.phone)
                }
                if (user.email != null) {
                    userDbStatement.bindString(5, user.email)
                }

                // Otherwise the row is inserted, and its new id replaces the lookup result for
                // later files.
                if (lastUserDetailsId > 0L) {
                    userDbStatement.bindLong(6, lastUserDetailsId)
                    userDbStatement.executeUpdateDelete()
                } else {
                    lastUserDetailsId = userDbStatement.executeInsert()
                }
                // link the inserted file to its user details row
                val values = ContentValuesBuilder().contentValues
                values.put("userDetailsId", lastUserDetailsId)
                repositoryUpdates.log.d(SyncRepositoryUpdates.TAG, "Update version file with fileId $insertedFileId")
                // Overwrites the userDetailsId that insertStoreFile bound from the previous
                // author; a successful single-row update counts as an update in syncResult.
                if (1 == database.update("file", values, "_id=$insertedFileId", null)) {
                    syncResult.stats.numUpdates++
                }
                // Cached only after the database writes, so an exception above leaves the previous
                // author as the reference.
                lastUserDetails = user
            }
        }
    }

    /**
     * Runs only when printFolderEnabled. A file with a Print-Folder-Date gets one print_folder
     * row, replaced in place through the subquery on file_id; a file without it has any existing
     * row deleted, so the table follows the latest state of each file.
     */
    private fun insertPrintFolderDetailsIntoDB(
        database: SQLiteDatabase,
        file: StoreFile
    ) {
        if (printFolderEnabled) {
            val sysAttributesMap = file.storeSysAttrMap
            if (sysAttributesMap != null && null != sysAttributesMap["Print-Folder-Date"]) {
                val provider = repositoryInserts.insertStatement4
                if (provider.sQLiteStatement == null) {
                    provider.sQLiteStatement = database.compileStatement("INSERT OR REPLACE INTO print_folder(file_id,print_folder_date,_id) VALUES (?,?,   (SELECT _id FROM print_folder       WHERE file_id = ?   ))")
                }
                val statement = SyncRepositoryInserts.getStatement(provider)
                statement.clearBindings()
                val printFolderDate = sysAttributesMap["Print-Folder-Date"]
                log.v(TAG, "printFolder is %s for %d", printFolderDate, file.fileId)
                // A non-numeric date returns without writing or deleting anything, leaving any
                // earlier row as it was.
                val printFolderDateValue = try {
                    if (null == printFolderDate) {
                        log.v(TAG, "SYSTEM_ATTRIBUTE_PRINT_FOLDER value is not valid")
                        return
                    }
                    printFolderDate.toLong()
                } catch (nfe: NumberFormatException) {
                    return
                }
                statement.bindLong(1, file.fileId)
                statement.bindLong(2, printFolderDateValue)
                statement.bindLong(3, file.fileId)
                statement.executeInsert()
            } else {
                database.delete("print_folder",
                    "file_id = ?",
                    arrayOf(file.fileId.toString()))
            }
        }
    }

    /**
     * Writes a screenshots row only for a Screenshot value of 1 or 2; a missing, non-numeric or
     * other value returns without changes and leaves any existing row in place.
     */
    private fun insertScreenShotDetailsIntoDB(
        database: SQLiteDatabase,
        file: StoreFile
    ) {
        file.storeSysAttrMap?.let { sysAttributesMap ->
            if (null == sysAttributesMap["Screenshot"]) {
                return
            }
            val provider = repositoryInserts.insertStatement5
            if (provider.sQLiteStatement == null) {
                provider.sQLiteStatement = database.compileStatement("INSERT OR REPLACE INTO screenshots(file_Id,state) VALUES (?,?)")
            }
            val statement = SyncRepositoryInserts.getStatement(provider)
            statement.clearBindings()
            val screenshot = sysAttributesMap["Screenshot"]
            val valueFlag = try {
                if (null == screenshot) {
                    log.v(TAG, "SYSTEM_ATTRIBUTE_KEY_SCREENSHOT value is not valid")
                    return
                }
                screenshot.toLong()
            } catch (parseException: NumberFormatException) {
                log.v(TAG, " getStartDate_1970 ParseException :", parseException)
                return
            }
            if (valueFlag == 1L || valueFlag == 2L) {
                statement.bindLong(1, file.fileId)
                statement.bindLong(2, valueFlag)
                statement.executeInsert()
            }
        }
    }

    /**
     * Stores the Scan-Path-Source value for the file when present; nothing is written or removed
     * when the attribute is absent or the map is null.
     */
    private fun insertScanPathSource(
        database: SQLiteDatabase,
        file: StoreFile
    ) {
        file.storeSysAttrMap?.let { sysAttributesMap ->
            if (null == sysAttributesMap["Scan-Path-Source"]) {
                return
            }
            val provider = repositoryInserts.insertStatement6
            if (provider.sQLiteStatement == null) {
                provider.sQLiteStatement = database.compileStatement("INSERT OR REPLACE INTO scan_path_albums(file_Id,source_path) VALUES (?,?)")
            }
            val statement = SyncRepositoryInserts.getStatement(provider)
            statement.clearBindings()
            val sourcePath = sysAttributesMap["Scan-Path-Source"]
            log.v(TAG,
                "ScanPathAlbum source is %s for %s",
                sourcePath,
                file.fileId)
            statement.bindLong(1, file.fileId)
            statement.bindString(2, sourcePath)
            statement.executeInsert()
        }
    }
}
