/*
 * Removes vault cache metadata from the SQLite databases behind file repositories.
 * deleteLocalRepository removes a whole repository, and deleteFileMeta removes one path and
 * everything below it. The database is chosen by repository name: PRIVATE_REPO and SECURE_REPO
 * each have their own, and any other name uses the main vault database, with all three held only
 * weakly. Child rows in screenshots, print_folder and scan_path_albums go before the file rows,
 * and deleteFromTable splits large id sets into batches. deletedCount keeps adding file and
 * repository rows removed across calls on one instance.
 */
package com.minonia.mobilecomponents.android.clientsync.features.delete

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.clientsync.sqlite.MaxArgsSqliteBatcher

import java.lang.ref.WeakReference

import javax.inject.Inject

class DeleteFilesMetaFromVaultCacheTask @Inject constructor(
    val log: Log,
    contextPool: CoroutineContextProvider,
    vaultDatabase: VaultDatabase?,
    privateVaultDatabse: PrivateVaultDatabase?,
    secureVaultDataBase: SecureVaultDataBase?,
    private val maxArgsSqliteBatcher: MaxArgsSqliteBatcher,
    val converter: Converter
) {

    /**
     * Held weakly, so once a helper is collected, deleteLocalRepository throws and
     * getDatabaseHelper returns null instead of this task keeping it alive.
     */
    private val vaultDatabaseRef = WeakReference(vaultDatabase)

    private val privateVaultDatabaseRef = WeakReference(privateVaultDatabse)

    private val secureVaultDatabaseRef = WeakReference(secureVaultDataBase)

    /**
     * Never reset here; callers wanting a per-operation count must compare values before and
     * after, or set it to 0.
     */
    var deletedCount: Long = 0

    /**
     * Removes repository repo in this order: its files' child rows, its file rows, its
     * repository_client_attributes rows found by repositoryId, and its repository row. Throws
     * ClientSyncException when the chosen database is no longer reachable. A null repositoryId
     * makes the last delete "_id=null", which SQL never matches.
     */
    @Throws(ClientSyncException::class)
    fun deleteLocalRepository(repo: String, repositoryId: Long?) {
        log.d(TAG, "deleteLocalRepository: %s", repo)

        val databaseOpenHelper = when {
            repo == PRIVATE_REPO -> {
                privateVaultDatabaseRef.get() ?: throw ClientSyncException(
                    EXCEPTION_CODE_UNABLE_TO_GET_DATABASE
                )
            }

            repo == SECURE_REPO -> {
                secureVaultDatabaseRef.get() ?: throw ClientSyncException(
                    EXCEPTION_CODE_UNABLE_TO_GET_DATABASE
                )
            }

            else -> {
                vaultDatabaseRef.get() ?: throw ClientSyncException(
                    EXCEPTION_CODE_UNABLE_TO_GET_DATABASE
                )
            }
        }
        val db = databaseOpenHelper.writableDatabase
        // Reads the ids of the repository's file rows first, so their child rows can be found.
        val value = db.query(
            FILE,
            arrayOf(ID),
            REPOSITOY_WHERE_CLAUSE,
            arrayOf(repo),
            null,
            null,
            null
        )
        value?.use { cur ->
            if (cur.count > NO_RECORD) {
                while (cur.moveToNext()) {
                    val id = cur.getInt(cur.getColumnIndex(ID))
                    // One delete per id and table, with the id written into the clause as a quoted
                    // literal.
                    db.delete(SCREENSHOTS, "file_Id='$id'", null)
                    db.delete(PRINT_FOLDER, "file_id='$id'", null)
                    db.delete(SCAN_PATH_ALBUM_TABLE, "file_Id='$id'", null)
                }
            }
        }
        val selection = REPOSITOY_WHERE_CLAUSE
        // Runs after the child deletes because, once the file rows are gone, the ids that locate
        // the child rows can no longer be read.
        val recordsDeleted = db.delete(FILE, selection, arrayOf(repo))
        deletedCount += recordsDeleted
        // Attribute rows are found by repositoryId and then deleted one at a time by their own
        // _id.
        val cursor = db.query(
            REPOSITORY_CLIENT_ATTRIBUTES,
            arrayOf(ID),
            REPOSITORY_ID + "=?",
            arrayOf(repositoryId.toString()),
            null,
            null,
            null
        )
        cursor?.use { c ->
            while (c.moveToNext()) {
                db.delete(
                    REPOSITORY_CLIENT_ATTRIBUTES, ID + "='" +
                        c.getInt(c.getColumnIndex(ID)) + "'",
                    null
                )
            }
        }

        // Delete the row in repository
        val repositoryRowDeletedCount =
            db.delete(REPOSITORY, ID + '=' + repositoryId, null)
        // Only file rows and the repository row are counted; child and attribute deletes are not.
        deletedCount += repositoryRowDeletedCount
    }

    /** The database a repository's rows live in, as deleteLocalRepository picks it; null once it is collected. */
    fun getDatabaseHelper(repo: String): SQLiteOpenHelper? = when (repo) {
        PRIVATE_REPO -> privateVaultDatabaseRef.get()
        SECURE_REPO -> secureVaultDatabaseRef.get()
        else -> vaultDatabaseRef.get()
    }

    /**
     * Deletes the file row at path (a delete command's path) in repo, every row below it when it
     * is a folder, and the child rows of those files; returns the file rows removed.
     */
    fun deleteFileMeta(db: SQLiteDatabase, repo: String, path: String): Int {
        // For "a/b/c" this gives parentPath "a/b" and name "c"; a path with no slash gives
        // parentPath "" and name equal to the whole path.
        val parentPath = path.substringBeforeLast('/', "")
        val name = path.substringAfterLast('/')
        // Matches the entry itself, rows whose parentPath is path (direct children), and rows
        // whose parentPath lies anywhere under path plus a slash (deeper descendants).
        val where = "$REPOSITOY_WHERE_CLAUSE AND ((parentPath=? AND name=?) OR parentPath=? OR parentPath GLOB ?)"
        val args = arrayOf(repo, parentPath, name, path, globBelow(path))
        // Ids are kept as strings because deleteFromTable binds them as statement arguments.
        val ids = HashSet<String>()
        db.query(FILE, arrayOf(ID), where, args, null, null, null)?.use { cur ->
            while (cur.moveToNext()) {
                ids.add(cur.getLong(0).toString())
            }
        }
        // These are the same child tables deleteLocalRepository clears, but here every collected
        // id is covered by a few batched statements.
        deleteFromTable(db, ids, SCREENSHOTS, "file_Id")
        deleteFromTable(db, ids, PRINT_FOLDER, "file_id")
        deleteFromTable(db, ids, SCAN_PATH_ALBUM_TABLE, "file_Id")
        // Only the file table deletes count toward the return value and deletedCount.
        val deleted = deleteFromTable(db, ids, FILE, ID)
        deletedCount += deleted
        return deleted
    }

    /** The outcome of a batch of deletes. */
    sealed class Result {
        object Success : Result()
        data class Error(val exception: ClientSyncException) : Result()
    }

    fun deleteFromTable(
        db: SQLiteDatabase,
        ids: HashSet<String>,
        tableName: String,
        idColumn: String
    ):
        Int {
        log.d(TAG, "deleteFromTable %s: process count %d", tableName, ids.size)

        var deleted = 0
        // Adds each batch's count to deleted, so the log line shows the running total and not the
        // count for one batch.
        val deleteBatch: (Array<String>) -> Unit = { args ->
            val commaList = args.joinToString(", ") { "?" }
            val whereClause = "$idColumn in ( $commaList )"
            deleted += db.delete(
                tableName,
                whereClause,
                args
            )
            log.d(TAG, "%d recs deleted from %s table", deleted, tableName)
        }

        // SQLite accepts a limited number of bound arguments per statement, so large sets are deleted in batches
        val totalArgs = ids.toTypedArray()
        // For example, 2500 ids give batches of 999, 999 and 502.
        if (totalArgs.size > MAX_SQL_ARGS) {
            val batches = ArrayList<Array<String>>()
            var batch = ArrayList<String>()
            for (arg in totalArgs) {
                batch.add(arg)
                if (batch.size == MAX_SQL_ARGS) {
                    batches.add(batch.toTypedArray())
                    batch = ArrayList()
                }
            }
            // Keeps the last partial batch; when the count is an exact multiple of MAX_SQL_ARGS it
            // is empty and skipped.
            if (batch.isNotEmpty()) {
                batches.add(batch.toTypedArray())
            }
            for (args in batches) {
                deleteBatch(args)
            }
        } else {
            // Up to MAX_SQL_ARGS ids, or none at all, go in a single statement.
            deleteBatch(totalArgs)
        }
        return deleted
    }

    companion object

    {
        val TAG = DeleteFilesMetaFromVaultCacheTask::class.java.name

        private val GLOB_SPECIAL = Regex("[*?\\[]")

        /**
         * GLOB pattern for every path below path. Its GLOB special characters are each wrapped in
         * a one-character class, so they match only themselves.
         */
        fun globBelow(path: String): String = path.replace(GLOB_SPECIAL) { "[${it.value}]" } + "/*"

        // Keeps each statement's bound arguments within SQLite's default limit of 999.
        private const val MAX_SQL_ARGS = 999
        private const val NO_RECORD = 0
        // Repository names that have their own databases, matched exactly, case included.
        private const val PRIVATE_REPO = "PRIVATE_REPO"
        private const val SECURE_REPO = "SECURE_REPO"
        private const val EXCEPTION_CODE_UNABLE_TO_GET_DATABASE = "Unable to get database"
        private const val FILE = "file"
        private const val ID = "_id"
        private const val REPOSITOY_WHERE_CLAUSE = "repository=?"
        private const val SCREENSHOTS = "screenshots"
        private const val PRINT_FOLDER = "print_folder"
        private const val SCAN_PATH_ALBUM_TABLE = "scan_path_albums"
        private const val REPOSITORY_CLIENT_ATTRIBUTES = "repository_client_attributes"
        private const val REPOSITORY_ID = "repositoryId"
        private const val REPOSITORY = "repository"
    }
}
