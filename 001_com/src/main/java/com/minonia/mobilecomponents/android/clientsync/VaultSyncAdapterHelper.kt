/*
 * Applies a server repository sync to the local SQLite cache. fullSync registers the repository
 * row and requests the full listing over DvApi. It streams the XML to a parser whose callback runs
 * processCommands for each batch and broadcasts running counts; afterwards it writes any remaining
 * commands, the new etag and the client attributes. processCommands deletes paths first, then
 * upserts folders and files through storeFile, which also upserts each ancestor folder and the
 * file's author, print-folder, screenshot and scan-path rows. Compiled statements are cached in
 * SQLiteStatementProvider holders and reused, and every insert, update and delete count
 * accumulates in the shared SyncResult stats.
 */
package com.minonia.mobilecomponents.android.clientsync

import android.content.Intent
import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteStatement

import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.constants.SyncClientHeaders
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.clientsync.util.ContentValuesBuilder
import com.minonia.mobilecomponents.android.clientsync.util.ResponseConverterUtil
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Errors
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFolder
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager
import com.minonia.mockable.org.json.JSONObjectFactory

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Provider

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

import retrofit2.Response

/**
 * Holds the state of one sync run: the target repository, the SyncResult whose counters every
 * method adds to, and paired insert/update statement holders. Those statements are compiled
 * against `database` on first use and reused by later calls. localRepository is the cached copy
 * used for incremental headers and for deletion, and it is the only constructor property that can
 * be reassigned.
 */
class VaultSyncAdapterHelper(val log: Log,
                             val database: SQLiteDatabase,
                             val clientSyncConfigurable: ClientSyncConfigurable,
                             val converter: Converter,
                             val jsonObjectFactory: JSONObjectFactory,
                             val intentFactory: IntentFactory,
                             val localBroadcastManager: LocalBroadcastManager,
                             val broadcastAction: String?,
                             val dvApiProvider: Provider<DvApi>,
                             val repository: Repository,
                             var localRepository: LocalRepository?,
                             val syncResult: SyncResult,
                             val syncExtras: VaultSyncExtras?,
                             val insertFileSQLiteStatement: SQLiteStatementProvider,
                             val updateFileSQLiteStatement: SQLiteStatementProvider,
                             val insertPrintFolderSQLiteStatement: SQLiteStatementProvider,
                             val updatePrintFolderSQLiteStatement: SQLiteStatementProvider,
                             val insertScreenshotsSQLiteStatement: SQLiteStatementProvider,
                             val updateScreenshotsSQLiteStatement: SQLiteStatementProvider,
                             val insertScanPathAlbumsSQLiteStatement: SQLiteStatementProvider,
                             val updateScanPathAlbumsSQLiteStatement: SQLiteStatementProvider,
                             val insertUserDetailsSQLiteStatement: SQLiteStatementProvider,
                             val updateUserDetailsSQLiteStatement: SQLiteStatementProvider,
                             val insertRepositoryClientAttributesSQLiteStatement: SQLiteStatementProvider,
                             val updateRepositoryClientAttributesSQLiteStatement: SQLiteStatementProvider,
                             val dvAddress: String,
                             val userUid: String,
                             val authorizationToken: Provider<String>,
                             val privateFolderUsageHelper: RecoverPrivateFolderRepositoryUsageHelper?,
                             val responseConverterUtil: ResponseConverterUtil,
                             val deleteFilesMetaFromVaultCacheTask: DeleteFilesMetaFromVaultCacheTask,
                             val vaultDatabaseHelper: VaultDatabaseHelper) {

    // Read once at construction. The cast means clientSyncConfigurable must be a
    // ClientSyncConfigurableImpl, or construction fails with ClassCastException. storeFile writes
    // this value as the timeline date when a file has no Timeline-Date, when no format parses it,
    // or when it parses to zero or earlier.
    val fallbackTimestamp: Long = (clientSyncConfigurable as ClientSyncConfigurableImpl).apiConfigManager.configurationProvider.getConfiguration().timelineDateUnknown
    val logTag: String = VaultSyncAdapterHelper::class.java.name

    // parseTimelineDate tries these in list order, and the first pattern that succeeds wins. The
    // SimpleDateFormat instances are shared by every call, and SimpleDateFormat is not
    // thread-safe, so one helper must not parse dates from several threads at once.
    val timelineDateFormats: MutableList<SimpleDateFormat> =
            ArrayList<SimpleDateFormat>().apply {
                add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US))
                add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS", Locale.US))
                add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'", Locale.US))
                add(SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US))
                add(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US))
                add(SimpleDateFormat("MM/dd/yyyy", Locale.US))
            }

    init {
        // Every pattern is read as UTC. The quoted 'Z' is a literal character, not a zone, so
        // without this the device's zone would shift every parsed timeline date.
        timelineDateFormats.forEach { dateFormat -> dateFormat.timeZone = TimeZone.getTimeZone("UTC") }
    }

    fun bindDoubleAttribute(insertFileSQLiteStatement: SQLiteStatement, attributes: Map<String, String>, key : String, columnIndex: Int) {
        val value = attributes.get(key);
        insertFileSQLiteStatement.bindDouble(columnIndex, value?.toDouble() ?: 0.0);
    }

    // Binds only when the key is present; otherwise the column keeps what clearBindings left,
    // which is NULL. A non-numeric value throws NumberFormatException out of the caller.
    fun bindLongAttribute(insertFileSQLiteStatement: SQLiteStatement, attributes: Map<String, String>, key : String, columnIndex: Int) {
        attributes[key]?.let {value -> insertFileSQLiteStatement.bindLong(columnIndex, value.toLong())}
    }

    // Follows the same rule as bindLongAttribute: an absent key leaves the column NULL rather than
    // binding an empty string.
    fun bindStringAttribute(insertFileSQLiteStatement: SQLiteStatement, attributes: Map<String, String>, key: String, columnIndex: Int) {
        attributes[key]?.let { value -> insertFileSQLiteStatement.bindString(columnIndex, value) }
    }

    // Removes the cached data of localRepository through the delete task, unless its name matches
    // a repository marked protected. A ClientSyncException from the task is only logged, so the
    // caller cannot tell whether the delete happened.
    fun deleteLocalRepository() {
        log.debug(logTag, "deleteLocalRepository: %s", localRepository?.name)

        // Columns are read by their position in this projection, except usage, which is looked up
        // by name. isProtected is compared with the text "true", so a row storing any other form
        // is not treated as protected.
        val proj = arrayOf("_id", "name", "version", "usage")
        val sel = "isProtected=?"
        val selArg = arrayOf("true")
        val protectedRepositoryList: MutableList<LocalRepository> = mutableListOf()
        database.query("repository", proj, sel, selArg, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                protectedRepositoryList.add(LocalRepository(repositoryId = cursor.getLong(0),
                        name = cursor.getString(1), etag = cursor.getString(2), usage = cursor.getLong(cursor.getColumnIndex("usage"))))
            }
        }

        // Protection is decided by name only. When localRepository is null, no name can equal
        // null, so the check falls through and the task is called with an empty name and a null
        // id.
        if (protectedRepositoryList.map { it.name }.contains(localRepository?.name)) {
            log.debug(logTag, "Repository: %s is protected", localRepository?.name)
            return
        }

        try {
            deleteFilesMetaFromVaultCacheTask.deleteLocalRepository(localRepository?.name.orEmpty(), localRepository?.repositoryId)
        } catch (e : ClientSyncException) {
            log.error(logTag, "deleteLocalRepositoryException : ", e)
        }
    }

    // Runs a full sync of `repository`, and the order of steps matters. The repository row must
    // exist first so its id is known. The response is streamed through the parser so that batches
    // are applied as they arrive. Only after parsing are the etag, repository record and client
    // attributes stored, followed by any commands the parser returned. Throws ClientSyncException
    // on an HTTP error response.
    fun fullSync() {
        log.debug(logTag, "fullSync: %s", repository.name)
        val cv = ContentValuesBuilder().apply {
            contentValues.put("name", repository.name)
        }.contentValues

        // insertWithOnConflict returns the new row id, or -1 on error; in that case takeIf yields
        // null and the whole sync is skipped without sending a request. If a table constraint is
        // violated, CONFLICT_REPLACE deletes the conflicting row and inserts this one.
        database.insertWithOnConflict("repository", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
                .takeIf { it != -1L }
                ?.let { repositoryId ->
                    syncResult.stats.numInserts += 1
                    // The parser calls this for each batch it reads. A non-null batch is applied
                    // at once, reported and answered with PROCESSED; a null batch is answered with
                    // IGNORED.
                    val processCommandsCallback = object : XmlFullSyncParser.ProcessCommandsCallback {
                        override fun processCommands2(commands: Commands?, newETag: String?): XmlFullSyncParser.ProcessCommandsCallback.Result {
                            if (commands != null){
                                log.debug(logTag, "processCommands(deletes: %d, files: %d, folders: %d)",
                                        commands.deleteList.size, commands.storeFileList.size, commands.storeFolderList.size)
                                // Snapshots the cumulative counters before this batch so the
                                // deltas below cover only this batch. Example: inserts 10, deletes
                                // 2 and updates 3 give a total of 15. If afterwards they are 14, 5
                                // and 4, partiallyCount is 23 - 15 = 8 and partiallyDeletedCount
                                // is 5 - 2 = 3.
                                val deletedCount = getDeletedCount()
                                val totalCounts = getInsertedCount() + getDeletedCount() + syncResult.stats.numUpdates
                                log.debug(logTag, "before processCommands, totalCounts: %d, deletedCount: %d", totalCounts, deletedCount)
                                processCommands(commands)
                                val partiallyCount = getInsertedCount() + getDeletedCount() + syncResult.stats.numUpdates - totalCounts
                                val partiallyDeletedCount = getDeletedCount() - deletedCount
                                log.debug(logTag, "processCommands, partiallyCount: %d, partiallyDeletedCount: %d", partiallyCount, partiallyDeletedCount)
                                // Sent only when a broadcast action was given. The total and
                                // deleted extras are per batch, but the inserted extra is the
                                // cumulative insert count for the whole run. The intent goes
                                // through the androidx LocalBroadcastManager for the wrapper's
                                // context, so only receivers registered inside the app get it.
                                broadcastAction?.let {
                                    val intent = Intent(it)
                                    intent.putExtra(BROADCAST_KEY_TOTAL_UPDATED_COUNT, partiallyCount)
                                    intent.putExtra(BROADCAST_KEY_INSERTED_COUNT, getInsertedCount())
                                    intent.putExtra(BROADCAST_KEY_DELETED_COUNT, partiallyDeletedCount)
                                    intent.putExtra(BROADCAST_KEY_FINISHED_TIMESTAMP, System.currentTimeMillis())
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager
                                            .getInstance(localBroadcastManager.context).sendBroadcast(intent)
                                }
                                return XmlFullSyncParser.ProcessCommandsCallback.Result.PROCESSED
                            }
                            return XmlFullSyncParser.ProcessCommandsCallback.Result.IGNORED
                        }
                    }
                    // The full-sync URL ends in /fullsync, and full-sync headers leave out the
                    // etag, so localRepository may be null here.
                    val url = buildSyncUrl(true)
                    val call = dvApiProvider.get()
                    val headers = buildRequestHeaders(true)
                    // execute() performs the request synchronously on the calling thread. The !!
                    // turns a null provider result or a null call into a NullPointerException.
                    val response: Response<ResponseBody> = call?.fullSyncGet(url, headers)?.execute()!!
                    // On a non-2xx response, the DV error code is read from the error body and
                    // thrown together with the HTTP code. Nothing after the repository row insert
                    // is written in that case.
                    if (!response.isSuccessful) {
                        val errorCode = responseConverterUtil.getDvErrorCodeFromErrorBody(
                                response.errorBody())
                        val dvCode = errorCode.toInt()
                        log.warn("SyncAdapterHelper", "response is not success throwing model exception : http code ${response.code()} , dverrorcode $dvCode ")
                        throw ClientSyncException(response.code(), dvCode)
                    }
                    var commands: Commands? = null
                    // Malformed XML is logged and swallowed. Batches the callback already applied
                    // stay in the database, commands stays null, and the etag and repository
                    // record below are still updated.
                    try {
                        val inputStream = response.body()?.byteStream()
                        val parser = XmlFullSyncParser(converter, log, inputStream, processCommandsCallback, null)
                        commands = parser.parse()
                    } catch (e: XmlPullParserException) {
                        log.error(logTag, "parseException ", e)
                    }
                    // The new etag comes from a response header, not the body. It must be set on
                    // repository before updateRepositoryRecord, which writes repository.eTag into
                    // the version column. A missing header stores null.
                    val eTag = response.headers().get("x-vault-repository-etag")
                    repository.eTag = eTag
                    updateRepositoryRecord(repositoryId, repository.name)
                    saveClientAttributes(repositoryId)
                    // Whatever parse() returns is applied after the repository record, in addition
                    // to the batches the callback already handled.
                    commands?.let {
                        processCommands(commands = it)
                    }
                }
    }

    // The map returned by createHeaders is modified in place, so it must be mutable. For an
    // incremental request, localRepository and its etag must both be non-null, otherwise the !!
    // throws NullPointerException.
    fun buildRequestHeaders(forceFullSync: Boolean) : Map<String, String> = SyncClientHeaders.createHeaders(clientSyncConfigurable).apply {
        // The token is fetched from the provider on every call, so each request carries its
        // current value.
        put("Authorization", SyncClientHeaders.buildAuthHeaderValue(authorizationToken.get()))
        if (!forceFullSync) {
            this["X-Vault-Repository-If-None-Match"] = localRepository?.etag!!
        }
    }

    // Both counters read the shared SyncResult stats, which accumulate over the whole run, not per
    // call.
    fun getDeletedCount(): Long = syncResult.stats.numDeletes

    fun getInsertedCount(): Long = syncResult.stats.numInserts

    // Builds the request path from dvAddress (with one slash added if it lacks a trailing slash),
    // then the configured user path, userUid, the configured repository path and the repository
    // name. It ends in /fullsync for a full sync and /changes otherwise. No separators are
    // inserted between the configured parts, so userPath and repositoryPath must carry their own
    // slashes. Like fallbackTimestamp, this requires a ClientSyncConfigurableImpl.
    fun buildSyncUrl(forceFullSync: Boolean): String {
        val builder = StringBuilder(dvAddress)
        if (!builder.endsWith('/')) {
            builder.append("/")
        }
        builder.append((clientSyncConfigurable as ClientSyncConfigurableImpl).apiConfigManager.userPath)
        builder.append(userUid)
        builder.append((clientSyncConfigurable as ClientSyncConfigurableImpl).apiConfigManager.repositoryPath)
        builder.append(repository.name)
        if (forceFullSync) {
            builder.append("/fullsync")
        } else {
            builder.append("/changes")
        }
        return builder.toString()
    }

    // Returns the selection arguments for the lookup in storeFile: repository name, parent path
    // and file name. Example: /photos/a.jpg gives /photos and a.jpg, and /a.jpg gives an empty
    // parent that becomes /. The path must contain a slash, or substring(0, -1) throws; storeFile
    // checks this before calling.
    fun splitFilePath(storeFile: StoreFile): Array<String> {
        var path = storeFile.path
        path = path.substring(0, path.lastIndexOf('/'))
        if (path.isEmpty()) path = "/"
        val fileName = storeFile.path.substring(storeFile.path.lastIndexOf('/') + 1)
        return arrayOf(repository.name, path, fileName)
    }

    // Applies one batch in a fixed order: deletes, then folders, then files. Because deletes come
    // first, a path that is both deleted and stored in the same batch ends up present.
    fun processCommands(commands: Commands) {

        log.debug(logTag, "processCommands: %s", repository.name)

        // process delete commands first
        val deleteList = commands.deleteList
        log.debug(logTag, "processDeletes: %d", deleteList.size)
        // The task's count runs for its whole life, so only this batch's part is added below.
        val deletedCountAtStart = deleteFilesMetaFromVaultCacheTask.deletedCount

        // Plus signs in delete paths are turned back into spaces before matching, so a path sent
        // as a+b.jpg deletes the record named a b.jpg. Only the name is passed on to
        // deleteFileMeta.
        deleteList.map {
            ClientSyncFolderItem(-1L, it.path.replace(FOR_REPLACE_TOKEN, " "))
        }.also { folderItems ->
            val repositoryName = repository.name
            // Deletes go to the database returned by the task for this repository, not to the
            // `database` field. They run in one non-exclusive transaction. An SQLiteException
            // stops before setTransactionSuccessful, so every delete in this batch is rolled back,
            // and a ClientSyncException is thrown.
            val openHelper = deleteFilesMetaFromVaultCacheTask.getDatabaseHelper(repositoryName)
            // When the task returns no helper for this repository, no rows are deleted and
            // processing goes on to folders and files.
            if (openHelper != null) {
                val writableDatabase = openHelper.writableDatabase
                try {
                    writableDatabase.beginTransactionNonExclusive()
                    Repository().name = repositoryName
                    for (item in folderItems) {
                        deleteFilesMetaFromVaultCacheTask.deleteFileMeta(writableDatabase, repositoryName, item.name)
                    }
                    writableDatabase.setTransactionSuccessful()
                    DeleteFilesMetaFromVaultCacheTask.Result.Success
                } catch (e: SQLiteException) {
                    throw ClientSyncException(-1, e.message ?: "")
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran. The
                    // inTransaction check keeps endTransaction from being called when
                    // beginTransactionNonExclusive itself failed.
                    if (writableDatabase.inTransaction()) {
                        writableDatabase.endTransaction()
                    }
                }
            } else {
                DeleteFilesMetaFromVaultCacheTask.Result.Error(ClientSyncException("Unable to get database"))
            }
        }
        // Example: a task count of 40 before the batch and 47 after it adds 7 to numDeletes.
        syncResult.stats.numDeletes += deleteFilesMetaFromVaultCacheTask.deletedCount - deletedCountAtStart

        val storeFolderList = commands.storeFolderList
        log.debug(logTag, "processStoreFolders: %d", storeFolderList.size)
        // Each folder goes through processStoreFolder, which turns it into a folder row in the
        // file table.
        for (storeFolder in storeFolderList) {
            processStoreFolder(storeFolder)
        }

        val storeFileList = commands.storeFileList
        log.debug(logTag, "processStoreFiles: %d", storeFileList.size)
        // Regular files are stored with isFolder false, and each call also upserts the file's
        // ancestor folders.
        for (storeFile in storeFileList) {
            this.storeFile(storeFile, false)
        }
    }

    // Upserts one row in the file table, keyed by repository, parent path and name, and then the
    // rows linked to it. The file column is 0 when isFolder is true and 1 otherwise. Ancestors are
    // stored first by recursion: processStoreFolder calls back into storeFile for the parent,
    // which repeats this until the parent is empty or /. Example: /a/b/c.jpg stores /a, then /a/b,
    // then c.jpg.
    fun storeFile(storeFile: StoreFile, isFolder: Boolean) {
        val path = storeFile.path

        // ignore invalid path
        if (!path.contains("/")) {
            // A path without a slash is skipped silently, with no row or counter changed.
            return
        }
        val parentDirPath = path.substring(0, path.lastIndexOf('/'))

        // make sure the parent folder has a record
        if (parentDirPath.isNotEmpty() && parentDirPath != "/") {
            // Each ancestor row is rebuilt from a bare StoreFolder, so an existing folder row is
            // rewritten with only path-derived values and defaults such as the fallback timeline
            // date. Each ancestor also adds one to numInserts for every file stored beneath it.
            val parentLocalDirRelativePath = parentDirPath
            val storeFolder = StoreFolder()
            storeFolder.path = parentLocalDirRelativePath
            processStoreFolder(storeFolder)
        }

        // attempt to find existing entry and store the result
        var fileId: Long = -1L
        val proj = arrayOf("_id")
        // Only the first match is used. fileId stays -1 when no row exists, which selects the
        // insert statement below.
        database.query("file", proj,
                "repository = ? AND parentPath = ? AND name = ?",
                splitFilePath(storeFile), null, null, null)?.use { cursor ->
            cursor.takeIf { it.count > 0 }?.let { c ->
                c.moveToFirst()
                fileId = cursor.getLong(0)
            }
        }
        log.debug(logTag, "fileId for rec is %d", fileId)
        storeFile.fileId = fileId

        // Each holder's statement is compiled once and reused across calls; whether a row was
        // found decides between update and insert.
        val sqLiteStatement = if (storeFile.fileId > 0) {
            updateFileSQLiteStatement.statement ?: database.compileStatement("UPDATE file set parentPath = ?,name = ?,extension = ?,file = ?,contentToken = ?,size = ?,repository = ?,mimeType = ?,mediaType = ?,timelineDate = ?,width = ?,height = ?,artist = ?,album = ?,title = ?,track = ?,genre = ?,duration = ?,versionCreated = ?,checksum = ?,favorite = ?,databaseVersion = ?,latitude = ?,longitude = ?,imageInfo = ?,reverseGeo = ?,said = ?,orientation = ?,metaType = ?,userDetailsId = ?,localFilePath = ? WHERE _id = ? ").also {
                updateFileSQLiteStatement.statement = it
            }
        } else {
            insertFileSQLiteStatement.statement ?: database.compileStatement("INSERT INTO file (parentPath,name,extension,file,contentToken,size,repository,mimeType,mediaType,timelineDate,width,height,artist,album,title,track,genre,duration,versionCreated,checksum,favorite,databaseVersion,latitude,longitude,imageInfo,reverseGeo,said,orientation,metaType,userDetailsId,localFilePath) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);").also {
                insertFileSQLiteStatement.statement = it
            }
        }

        // Needed because the cached statement keeps the previous call's values; without it, a
        // column not bound now, such as contentToken or artist, would carry the last file's value.
        // Columns 30 and 31 are never bound here, so they are written as NULL; userDetailsId is
        // set by a separate update further down.
        sqLiteStatement.clearBindings()
        var parentPath = storeFile.path
        parentPath = parentPath.substring(0, parentPath.lastIndexOf('/'))
        if (parentPath.isEmpty()) parentPath = "/"
        var fileName = storeFile.path
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1)
        // extension is the text after the last dot. A name without a dot keeps the whole name, so
        // README yields README, and a name ending in a dot yields an empty extension.
        var extension = fileName
        if (extension.contains(".")) {
            extension = extension.substring(extension.lastIndexOf('.') + 1)
        }

        var mediaType = 0
        // Parameter indices follow the column order of both SQL texts: 1 is parentPath through 31
        // localFilePath, and 32 is the _id in the update's WHERE clause.
        sqLiteStatement.bindString(1, parentPath);
        sqLiteStatement.bindString(2, fileName);
        sqLiteStatement.bindString(3, extension);
        sqLiteStatement.bindLong(4, (if (isFolder) 0 else 1).toLong())
        storeFile.contentToken?.let {
            sqLiteStatement.bindString(5, it);
        }
        sqLiteStatement.bindLong(6, storeFile.size)
        sqLiteStatement.bindString(7, repository.name);

        val storeSysAttrMap = storeFile.storeSysAttrMap
        val storeClientAttrMap = storeFile.storeClientAttrMap

        // mediaType and column 9 are set only when Mime-Type is present; without it column 9 stays
        // NULL.
        storeSysAttrMap.get("Mime-Type")?.let { mimeType ->
            sqLiteStatement.bindString(8, mimeType);
            // media type codes: 1 image, 2 audio, 3 video, 4 document
            mediaType = when {
                // MIME prefixes are checked before the extension list, so an image MIME type gives
                // 1 even if the extension is also listed. Example: video/mp4 gives 3, and a
                // non-media MIME type with a listed extension gives 4.
                mimeType.startsWith(MIME_TYPE_PREFIX_IMAGE) -> 1
                mimeType.startsWith(MIME_TYPE_PREFIX_VIDEO) -> 3
                mimeType.startsWith(MIME_TYPE_PREFIX_AUDIO) -> 2
                StringMatcher.extensions.contains(extension) -> 4
                else -> 0
            }
            sqLiteStatement.bindLong(9, mediaType.toLong())
        }

        // Falls back on a missing attribute, on text no format can parse, and on a time at or
        // before the epoch. Column 10 is therefore always bound.
        var timelineDateValue = fallbackTimestamp
        storeSysAttrMap.get("Timeline-Date")?.let { timeLineDate ->
            try {
                timelineDateValue = parseTimelineDate(timeLineDate).time
                if (timelineDateValue <= 0.toLong())
                    timelineDateValue = fallbackTimestamp
            } catch (e: ParseException) {
                timelineDateValue = fallbackTimestamp
            }
        }
        sqLiteStatement.bindLong(10, timelineDateValue)

        bindLongAttribute(sqLiteStatement, storeSysAttrMap, "Width", 11)
        bindLongAttribute(sqLiteStatement, storeSysAttrMap, "Height", 12)
        bindStringAttribute(sqLiteStatement, storeSysAttrMap, "Artist", 13)
        bindStringAttribute(sqLiteStatement, storeSysAttrMap, "Album", 14)
        bindStringAttribute(sqLiteStatement, storeSysAttrMap, "Title", 15)
        bindStringAttribute(sqLiteStatement, storeSysAttrMap, "Track", 16)
        bindStringAttribute(sqLiteStatement, storeSysAttrMap, "Genre", 17)
        bindStringAttribute(sqLiteStatement, storeSysAttrMap, "Duration", 18)

        // A versionCreated text that the converter cannot parse is logged, and column 19 stays
        // NULL; the row is still written.
        storeFile.versionCreatedString?.let {
            try {
                val versionCreatedDate = converter.stringDateToDate(it);
                sqLiteStatement.bindLong(19, versionCreatedDate.time);
            } catch (e: ParseException) {
                log.error(logTag, "parse exception ", e);
            }
        }
        storeFile.checksum?.let { sqLiteStatement.bindString(20, it); }
        // String.toBoolean is true only for "true" in any letter case; any other value or a
        // missing key stores 0.
        sqLiteStatement.bindLong(21, if (storeSysAttrMap.get("Favorite")?.toBoolean() ?: false) 1L else 0L);
        bindDoubleAttribute(sqLiteStatement,storeSysAttrMap,"Geo-Latitude", 23);
        bindDoubleAttribute(sqLiteStatement,storeSysAttrMap,"Geo-Longitude", 24);
        // Builds the reverseGeo text from four attributes. org.json's put with a null value drops
        // the key, so only present attributes appear, and with none present the text is {}.
        var rgJson: JSONObject
        var mReverseGeoJSONObject: String? = null;
        try {
            rgJson = JSONObject();
            rgJson.put("geo_location", storeSysAttrMap.get("Real-Network-Geo-Location"));
            rgJson.put("country", storeSysAttrMap.get("Location-Country"));
            rgJson.put("city", storeSysAttrMap.get("Location-Locality"));
            rgJson.put("state", storeSysAttrMap.get("Location-Region"));
            mReverseGeoJSONObject = rgJson.toString();
        } catch (ex: JSONException) {
            log.error(logTag, "Json Exception while creating json", ex)
        }
        sqLiteStatement.bindString(26, mReverseGeoJSONObject);

        // Binding order does not follow column order: 25 is bound after 26 and 22 last. This works
        // because each index is set independently before the statement executes.
        bindStringAttribute(sqLiteStatement,storeSysAttrMap, "Real-Network-Image-Quality",25);
        bindStringAttribute(sqLiteStatement,storeClientAttrMap, "Real-Network-SAID",27);
        // A non-numeric Orientation throws NumberFormatException out of storeFile before anything
        // has been executed for this file.
        storeSysAttrMap.get("Orientation")?.let {orientation ->
            sqLiteStatement.bindLong(28, orientation.toLong());
        }
        bindStringAttribute(sqLiteStatement,storeClientAttrMap, "Meta-Type",29);

        // databaseVersion column
        sqLiteStatement.bindLong(22, 25);
        // An update keeps the found id in storeFile.fileId. An insert replaces -1 with the new row
        // id, or with -1 again if the insert fails.
        if (storeFile.fileId > 0) {
            sqLiteStatement.bindLong(32, storeFile.fileId);
            sqLiteStatement.executeUpdateDelete();
        } else {
            storeFile.fileId = sqLiteStatement.executeInsert();
        }

        // Everything below runs only with a valid row id. numInserts grows by one whether the file
        // row was inserted or updated.
        storeFile.fileId.takeIf { it != -1L }
                ?.let { fileId ->
                    syncResult.stats.numInserts += 1;

                    // Author rows live in user_details, keyed by lcid. An author without an lcid
                    // skips this block entirely.
                    val lcid = storeFile.author.takeIf { it != null }?.lcid

                    // if the userDetails is available and lcid is present for that user details record
                    if (storeFile.author != null && lcid != null) {
                        val projection = arrayOf("_id")
                        val selection = "lcid = ?"
                        val selectionArgs = arrayOf<String>(lcid)

                        // attempt to find existing entry and store the result
                        var userDetailsId = -1L
                        database.query("user_details", projection, selection,
                                selectionArgs, null, null, null)?.use { cursor ->
                            cursor.takeIf { it.count > 0 }?.apply {
                                moveToFirst()
                                userDetailsId = getLong(getColumnIndex("_id"))
                            }
                        }
                        log.debug(logTag, "retrieveUserDetails for rec is %d for lcid %s", userDetailsId, lcid)

                        // If no row is found, the insert statement is used. Author fields that are
                        // null stay NULL because clearBindings ran first, and on update they
                        // overwrite the stored values with NULL.
                        val stmt = if (userDetailsId < 0) {
                            insertUserDetailsSQLiteStatement.statement ?: database.compileStatement("INSERT INTO user_details(lcid,firstName,lastName,phone,email) VALUES (?, ?, ?, ?, ?);").also {
                                insertUserDetailsSQLiteStatement.statement = it
                            }
                        } else {
                            updateUserDetailsSQLiteStatement.statement ?: database.compileStatement("UPDATE user_details set lcid= ? ,firstName= ? ,lastName= ? ,phone= ? ,email = ? WHERE _id = ?").also {
                                updateUserDetailsSQLiteStatement.statement = it
                            }
                        }
                        with(stmt) {
                            clearBindings()

                            bindString(1, storeFile.author.lcid);
                            // set firstName if available
                            if (storeFile.author.firstName != null)
                                bindString(2, storeFile.author.firstName);

                            // set lastName if available
                            if (storeFile.author.lastName != null)
                                bindString(3, storeFile.author.lastName);

                            // set phone if available
                            if (storeFile.author.phone != null)
                                bindString(4, storeFile.author.phone);

                            // set email if available
                            if (storeFile.author.email != null)
                                bindString(5, storeFile.author.email);

                            // if userDetailsRecord found , update database
                            if (userDetailsId > 0) {
                                // set id for updating database userDetails
                                bindLong(6, userDetailsId)

                                executeUpdateDelete()
                            } else {
                                userDetailsId = executeInsert()
                            }
                        }
                        val contentValues = ContentValuesBuilder().apply {
                            this.contentValues.put("userDetailsId", userDetailsId)
                        }.contentValues
                        // Links the file row to the author row, counted in numUpdates only when
                        // exactly one row changed. The id is a Long placed in the clause text, so
                        // no quoting is involved.
                        if (1 == database.update("file", contentValues, "_id=$fileId", null)) {
                            syncResult.stats.numUpdates += 1
                        }

                    }

                    // If Print-Folder-Date is present, the print_folder row keyed by file_id is
                    // upserted; if absent, the elvis branch deletes any print_folder rows for this
                    // file. A present but non-numeric value ends the block through return@let with
                    // a non-null result, so the existing row is neither changed nor deleted.
                    storeSysAttrMap.takeIf { it != null && it[SYSTEM_ATTRIBUTE_PRINT_FOLDER] != null }

                            ?.let {
                                var printFolderId = -1L;
                                val projection = arrayOf("_id")
                                val selection = "file_id = ?"
                                val selectionArgs = arrayOf(fileId.toString())

                                // attempt to find existing entry and store the result
                                database.query("print_folder", projection,
                                        selection, selectionArgs, null, null, null)?.use { cursor ->
                                    cursor.takeIf { it.count > 0 }?.apply {
                                        moveToFirst()
                                        printFolderId = getLong(0)
                                    }
                                }
                                log.debug(logTag, "printFolderId for rec is %d for fileId %d", printFolderId, fileId)

                                // Stored ids are at least 1, so an id below 1 means no row was
                                // found.
                                val stmt = if (printFolderId < 1) {
                                    insertPrintFolderSQLiteStatement.statement ?: database.compileStatement("INSERT INTO print_folder(file_id,print_folder_date) VALUES (?,?)").also {
                                        insertPrintFolderSQLiteStatement.statement = it
                                    }
                                } else {
                                    updatePrintFolderSQLiteStatement.statement ?: database.compileStatement("UPDATE print_folder set file_id= ? ,print_folder_date = ? WHERE _id = ?").also {
                                        updatePrintFolderSQLiteStatement.statement = it
                                    }
                                }
                                stmt.apply {
                                    clearBindings()

                                    val printFolder = storeSysAttrMap.get(SYSTEM_ATTRIBUTE_PRINT_FOLDER)
                                    log.debug(logTag, "printFolder is %s for %d", printFolder, fileId)

                                    if (printFolder == null) {
                                        log.debug(logTag, "SYSTEM_ATTRIBUTE_PRINT_FOLDER value is not valid: ", printFolder)
                                        return@let
                                    }

                                    var printFolderDate = 0L
                                    try {
                                        printFolderDate = printFolder.toLong()
                                    } catch (e: NumberFormatException) {
                                        return@let
                                    }


                                    bindLong(1, fileId);
                                    bindLong(2, printFolderDate);

                                    if (printFolderId > 0) {
                                        bindLong(3, printFolderId)
                                        executeUpdateDelete()
                                    } else {
                                        executeInsert()
                                    }
                                }
                            } ?: database.delete(
                            "print_folder", "file_id = ?",
                            arrayOf(fileId.toString()));

                    // process screenshots
                    storeSysAttrMap.takeIf { it != null && it[SYSTEM_ATTRIBUTE_KEY_SCREENSHOT] != null }
                            ?.let {
                                // Screenshot is upserted into screenshots, keyed by file_Id.
                                // Unlike print_folder, a missing attribute leaves any existing row
                                // as it is.
                                var screenshotId = -1L
                                // check whether the record is exists in DB or not before insert/update
                                // attempt to find existing entry and store the result
                                val projection = arrayOf("_id")
                                val selection = "file_Id = ?"
                                val selectionArgs = arrayOf(fileId.toString())
                                database.query("screenshots", projection,
                                        selection, selectionArgs, null, null, null)?.use { cursor ->
                                    cursor.takeIf { it.count > 0 }?.apply {
                                        moveToFirst()
                                        screenshotId = getLong(getColumnIndex("_id"))
                                    }
                                }
                                log.debug(logTag, "retrieveScreenshotsId for rec is %d for fileId %d", screenshotId, fileId)

                                val stmt = if (screenshotId < 0) {
                                    insertScreenshotsSQLiteStatement.statement
                                            ?: database.compileStatement("INSERT INTO screenshots(file_Id,state) VALUES (?, ?);").also {
                                                insertScreenshotsSQLiteStatement.statement = it
                                            }
                                } else {
                                    updateScreenshotsSQLiteStatement.statement
                                            ?: database.compileStatement("UPDATE screenshots set file_Id= ? ,state = ? WHERE _id = ?").also {
                                                updateScreenshotsSQLiteStatement.statement = it
                                            }
                                }
                                stmt.apply {
                                    clearBindings()

                                    val screenshot = storeSysAttrMap.get(SYSTEM_ATTRIBUTE_KEY_SCREENSHOT)
                                    log.debug(logTag, "Screenshots state is %s for fileId %s", screenshot, fileId)

                                    if (screenshot != null) {
                                        var screenshotState: Long = 0;
                                        try {
                                            screenshotState = screenshot.toLong()
                                        } catch (e: NumberFormatException) {
                                            log.debug(logTag, " getStartDate_1970 ParseException :", e)
                                            return@let
                                        }

                                        // only states 1 and 2 are stored
                                        when (screenshotState) {
                                            // Any other number, such as 0 or 3, writes nothing and
                                            // leaves the stored row unchanged; a non-numeric value
                                            // does the same after logging.
                                            1L,
                                            2L -> {
                                                bindLong(1, fileId)
                                                bindLong(2, screenshotState)
                                                if (screenshotId > 0) {
                                                    bindLong(3, screenshotId)
                                                    executeUpdateDelete()
                                                } else {
                                                    executeInsert()
                                                }
                                            }
                                        }
                                    } else {
                                        log.debug(logTag, "SYSTEM_ATTRIBUTE_KEY_SCREENSHOT value is not valid: ", screenshot)
                                        return@let
                                    }
                                }
                            }

                    // check for scan_path_source availability and insert/update the value
                    storeSysAttrMap.takeIf { it != null && it[SYSTEM_ATTRIBUTE_KEY_SCAN_PATH_SOURCE] != null }
                            ?.let {
                                // Scan-Path-Source is stored as text keyed by file_Id. A missing
                                // attribute leaves any existing scan_path_albums row untouched.
                                var scanPathSourceId = -1L
                                // check whether the record is exists in DB or not before insert/update
                                // attempt to find existing entry and store the result
                                val projection = arrayOf("_id")
                                val selection = "file_Id = ?"
                                val selectionArgs = arrayOf(fileId.toString())
                                database.query("scan_path_albums", projection,
                                        selection, selectionArgs, null, null, null)?.use { cursor ->
                                    cursor.takeIf { it.count > 0 }.apply {
                                        this?.moveToFirst();
                                        // When the cursor is empty, takeIf yields null and the id
                                        // stays -1, which selects the insert statement.
                                        scanPathSourceId = this?.getLong(this.getColumnIndex("_id")) ?: -1L
                                    }
                                }
                                log.debug(logTag, "retrieveScanPathAlbumSourceId for rec is %d for fileId %d", scanPathSourceId, fileId)

                                val stmt = if (scanPathSourceId < 0) {
                                    insertScanPathAlbumsSQLiteStatement.statement
                                            ?: database.compileStatement("INSERT INTO scan_path_albums(file_Id,source_path) VALUES (?, ?);").also {
                                                insertScanPathAlbumsSQLiteStatement.statement = it;
                                            }
                                } else {
                                    updateScanPathAlbumsSQLiteStatement.statement
                                            ?: database.compileStatement("UPDATE scan_path_albums set file_Id= ? ,source_path = ? WHERE _id = ?").also {
                                                updateScanPathAlbumsSQLiteStatement.statement = it
                                            }
                                }
                                stmt.apply {
                                    clearBindings()

                                    val source = storeSysAttrMap.get(SYSTEM_ATTRIBUTE_KEY_SCAN_PATH_SOURCE)
                                    log.debug(logTag, "ScanPathAlbum source is %s for %s scanPathSourceId:%d", source, fileId, scanPathSourceId)

                                    bindLong(1, fileId)
                                    // source cannot be null here, because this block is entered
                                    // only when the key is present.
                                    bindString(2, source)

                                    if (scanPathSourceId > 0) {
                                        bindLong(3, scanPathSourceId)
                                        executeUpdateDelete()
                                    } else {
                                        executeInsert()
                                    }
                                }
                            }
                }
    }

    // Tries each format in list order and returns the first success, logging a warning for each
    // pattern that fails. SimpleDateFormat.parse(String) may stop before the end of the text, so a
    // string with extra trailing characters can still match an earlier pattern. Throws
    // ParseException when every pattern fails, and storeFile catches it and uses
    // fallbackTimestamp.
    fun parseTimelineDate(dateText: String): Date {
        for (dateFormat in timelineDateFormats) {
            try {
                return dateFormat.parse(dateText)
            } catch (ex: ParseException) {
                log.warn(logTag, "Failed to parse timeline date: %s", dateText);
            }
        }
        throw ParseException("Date parse exception", 1);
    }

    // The root path / never gets a row. Any other folder becomes a StoreFile with size 1024 and
    // copies of the folder's attributes and version text. It is stored with isFolder true, so its
    // file column is 0.
    fun processStoreFolder(storeFolder: StoreFolder) {
        log.debug(logTag, "processStoreFolder")

        if ("/" != storeFolder.path) {
            val storeFile = StoreFile().apply {
                path = storeFolder.path
                size = 1024L
                storeSysAttrMap.putAll(storeFolder.storeSysAttrMap)
                storeClientAttrMap.putAll(storeFolder.storeClientAttrMap)
                versionCreatedString = storeFolder.versionCreatedString
            }
            this.storeFile(storeFile, true)
        }
    }

    // Writes the repository's version from repository.eTag. Usage is also written when the
    // private-folder helper returns at least one entry, taken from the first entry's totalUsage;
    // otherwise usage is left unchanged. A null id gives the clause _id=null, which matches no
    // row. numUpdates grows only when exactly one row changed.
    fun updateRepositoryRecord(id: Long?, repositoryName: String) {
        val usage = privateFolderUsageHelper?.privateFolderRepositorySyncHelper?.fetchPrivateRepository(repositoryName)?.let { privateFolderRepositoryList ->
            if (privateFolderRepositoryList.isNotEmpty()) {
                privateFolderRepositoryList[0]?.totalUsage
            } else {
                null
            }
        }

        println(usage)

        val contentValues = ContentValuesBuilder().apply {
            this.contentValues.put("version", repository.eTag)
            usage?.let {
                this.contentValues.put("usage", usage)
            }
        }.contentValues
        if (1 == database.update("repository", contentValues, "_id=$id", null)) {
            syncResult.stats.numUpdates += 1
        }
    }

    // Upserts each repository attribute into repository_client_attributes, keyed by repository id
    // and attribute name, and writes only when the stored content differs. Example: stored A and
    // received A writes nothing, while stored A and received B updates. No row with null content
    // also writes nothing, since both sides are null. A null attribute list does nothing.
    fun saveClientAttributes(id: Long) {
        val clientAttribute = repository.attributes
        if (clientAttribute != null) {
            for (attribute in clientAttribute) {
                var clientAttributeId: Long = -1
                val attributeName: String = attribute.name
                val attributeContent = attribute.content

                val projection = arrayOf("_id", "content")
                val selection = "repositoryId = ? AND attributeName = ?"
                val selectionArgs = arrayOf("${id}", attributeName)

                log.debug(logTag,"retrieveClientAttributes repositoryId %d", id)

                // attempt to find existing entry and store the result
                var attributeContentInDb: String? = null
                database.query("repository_client_attributes", projection,
                        selection, selectionArgs, null, null, null)?.use { cursor ->
                    cursor.takeIf { it.count > 0 }?.apply {
                        moveToFirst()
                        clientAttributeId = getLong(0)
                        attributeContentInDb = getString(1)
                    }
                }
                log.debug(logTag,"retrieved clientAttribute record id is %d for repositoryId %d", clientAttributeId, id)

                if (attributeContent != attributeContentInDb) {
                    log.debug(logTag,"%s not in sync, hence updating to %s", attributeName, attributeContent)

                    // clientAttributeId stays -1 when no row matched, which selects the insert. A
                    // null content is left unbound and is stored as NULL after clearBindings.
                    val statement = if (clientAttributeId < 0) {
                        log.debug(logTag,"inserting client attribute into database")
                        insertRepositoryClientAttributesSQLiteStatement.statement
                                ?: database.compileStatement("INSERT INTO repository_client_attributes(repositoryId,attributeName,content) VALUES (?, ?, ?);").also {
                                    insertRepositoryClientAttributesSQLiteStatement.statement = it
                                }
                    } else {
                        log.debug(logTag,"updating client attribute")
                        updateRepositoryClientAttributesSQLiteStatement.statement
                                ?: database.compileStatement("UPDATE repository_client_attributes set repositoryId= ? ,attributeName= ? ,content= ? WHERE _id = ?").also {
                                    updateRepositoryClientAttributesSQLiteStatement.statement = it
                                }
                    }

                    with(statement) {
                        clearBindings()

                        bindLong(1, id)
                        bindString(2, attributeName)
                        attributeContent?.let {
                            bindString(3, it)
                        }

                        log.debug(logTag,"Client attribute name is %s and value is %s for %d", attributeName, attributeContent, id)

                        if (clientAttributeId > 0) {
                            bindLong(4, clientAttributeId)
                            executeUpdateDelete()
                        } else {
                            executeInsert()
                        }
                    }
                }
            }
        }
    }

    // Passed in from outside, so a compiled statement outlives a single call and is reused by
    // later ones. Every user must call clearBindings before binding, as this helper does.
    class SQLiteStatementProvider(statement: SQLiteStatement?) {
        // compiled lazily on first use; the constructor argument is not kept
        var statement: SQLiteStatement? = null
    }
    // Cached row of the repository table. etag is sent as X-Vault-Repository-If-None-Match for
    // incremental requests and must be non-null then; name identifies what deleteLocalRepository
    // removes.
    class LocalRepository(val repositoryId: Long, val name: String, val etag: String?, val usage: Long)

    companion object {

        /**
         * Delete paths carry this token where the stored names have a space.
         */
        private const val FOR_REPLACE_TOKEN = "+"
        private const val MIME_TYPE_PREFIX_IMAGE = "image/"
        private const val MIME_TYPE_PREFIX_VIDEO = "video/"
        private const val MIME_TYPE_PREFIX_AUDIO = "audio/"

        /**
         * Keys in a file's system attribute map that drive the screenshots, print_folder and
         * scan_path_albums rows.
         */
        private const val SYSTEM_ATTRIBUTE_KEY_SCREENSHOT = "Screenshot"
        private const val SYSTEM_ATTRIBUTE_PRINT_FOLDER = "Print-Folder-Date"
        private const val SYSTEM_ATTRIBUTE_KEY_SCAN_PATH_SOURCE = "Scan-Path-Source"

        /**
         * Intent extra keys of the per-batch progress broadcast sent during fullSync.
         */
        const val BROADCAST_KEY_TOTAL_UPDATED_COUNT = "vault_sync_total_updated_count"
        const val BROADCAST_KEY_INSERTED_COUNT = "vault_sync_inserted_count"
        const val BROADCAST_KEY_DELETED_COUNT = "vault_sync_deleted_count"
        const val BROADCAST_KEY_FINISHED_TIMESTAMP = "vault_sync_finished_timestamp"
    }
}
