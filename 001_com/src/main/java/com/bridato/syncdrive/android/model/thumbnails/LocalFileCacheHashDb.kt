/*
 * Keeps a SQLite table named cache that maps a key and a media-type label to a local file name.
 * Each row also stores the file size, the save time, a deleted flag and a CRC32 hash of name and
 * size. Every access cancels any pending close and takes the shared read lock. Every release posts
 * a message that closes the helper after 30 seconds without access, on a new thread under the
 * write lock. Lookups return a path only when the file manager resolves it and the file is no
 * newer than the saved time. The filter methods drop input items whose size-and-URI hash is
 * already stored and current.
 */
package com.bridato.syncdrive.android.model.thumbnails

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseLockedException
import android.database.sqlite.SQLiteException
import android.os.Handler
import android.text.TextUtils

import androidx.core.database.DatabaseUtilsCompat

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator
import com.minonia.android.util.IOUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.os.LooperUtils
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager

import java.util.zip.CRC32
import java.util.concurrent.locks.ReentrantReadWriteLock

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * One instance per injector, so a single helper, lock and close timer serve every caller.
 */
@Singleton
open class LocalFileCacheHashDb @Inject constructor(
    context: Context,
    private val log: Log, utils: LooperUtils,
    @Named("LocalFileCacheDbName") dbName: String,
    excludePathsHelper: ExcludePathsHelper,
    localBroadcastManager: LocalBroadcastManager,
    intentFactory: IntentFactory,
    preferencesEndPoint: PreferencesEndPoint,
    private val localFileManager: LocalFileManager,
    private val typeRecognized: TypeRecognized
) : LocalFileDao {

    /**
     * Created in init from the injected database name; closeDbTask is the only place that closes
     * it.
     */
    private val dbHelper: LocalFileCacheDbHelper
    /**
     * All DAO calls share the read lock and so can run together. Only closeDbTask takes the write
     * lock, which waits until every read lock is released, so the helper is not closed while a
     * call is using it.
     */
    private val lock = ReentrantReadWriteLock()
    /**
     * Runs on the injected main looper and only carries the delayed close message.
     */
    private val handler: Handler

    /**
     * Started on its own thread, so waiting for the write lock never blocks the main looper.
     */
    private val closeDbTask = Runnable {
        lock.writeLock().lock()
        dbHelper.close()
        lock.writeLock().unlock()
    }

    init {
        dbHelper = LocalFileCacheDbHelper(context, dbName, log)
        // Only DATABASE_CLOSING is handled. Any other message code returns false and falls through
        // to the Handler's default handling.
        handler = Handler(utils.mainLooper, Handler.Callback setter@{ msg ->
            if (msg.what != DATABASE_CLOSING) {
                return@setter false
            }
            Thread(closeDbTask).start()
            return@setter true
        })
    }

    /**
     * Synchronized on this instance, so saves run one at a time, while reads and deletes still run
     * alongside them under the shared read lock.
     */
    @Synchronized
    override fun saveFile(type: String?, hash: String?, fileSize: Long, fileName: String?) {
        // Null arguments are rejected before the read lock is taken, so no unlock is owed on these
        // paths.
        if (hash == null) {
            throw IllegalArgumentException("null key not supported")
        }
        if (type == null) {
            throw IllegalArgumentException("null type not supported")
        }
        if (fileName == null) {
            throw IllegalArgumentException("null value not supported")
        }
        lockDatabase()
        var db: SQLiteDatabase? = null
        // If the database is locked, db stays null and no row is written.
        try {
            db = dbHelper.writableDatabase
        } catch (e: SQLiteDatabaseLockedException) {
            // database temporarily locked
        }
        try {
            val values = ContentValues()
            values.put("key", hash)
            values.put("value", fileName)
            // Save time in milliseconds. Lookups and filters accept a file only if its
            // last-modified time or date is not later than this value.
            values.put("timestamp", System.currentTimeMillis())
            values.put("size", fileSize)
            // Clears the soft-delete flag, so saving the same key again revives an entry that
            // delete had marked.
            values.put("deleted", 0)
            // Stored so that filterExisting2, filter2 and isCached can find a row from an item's
            // size and URI without knowing its key.
            values.put("hash", computeHash(fileSize, fileName))
            values.put("type", type)
            // With CONFLICT_REPLACE, a row that clashes with a unique or primary-key constraint of
            // the table is removed and the new row inserted; a return of -1 means the insert
            // failed.
            if (db != null && -1L == db.insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE)) {
                (log as LogImpl).warn(TAG, "failed to save entry, key==%s, type==%s, value==%s", hash, type, fileName)
            } else {
                (log as LogImpl).debug(TAG, "inserted to save entry, key==%s, type==%s, value==%s", hash, type, fileName)
            }

        } finally {
            unlockDatabase()
        }
    }

    /**
     * Removes every row, soft-deleted or not. Nothing is removed when the database is locked and
     * db stays null.
     */
    override fun clear() {
        var db: SQLiteDatabase? = null
        lockDatabase()
        try {
            db = dbHelper.writableDatabase
        } catch (e: SQLiteDatabaseLockedException) {
            // database temporarily locked
        }

        try {
            if (db != null) {
                db.execSQL("DELETE FROM cache")
            }
        } finally {
            unlockDatabase()
        }
    }

    /**
     * Deletes the row outright rather than flagging it, so later lookups, cache checks and filters
     * no longer find it under that key and type.
     */
    override fun setAsNotUploaded(folderItem: FolderItem) {
        (log as LogImpl).debug(TAG, "setAsNotUploaded, folderItem = %s", folderItem)
        val hash = folderItem.getChecksum()
        if (hash == null) {
            (log as LogImpl).warn(TAG, "setAsNotUploaded, checksum is null")
            return
        }
        val type = folderItem.getType()
        // Type codes 16, 64, 32 and 4 map to SONG, VIDEO, IMAGE and DOCS; any other code, for
        // example 8, falls to OTHER. The chosen label must equal the type string given to saveFile
        // for a row to match.
        val mediaType = (
            when (type) {
                16L -> ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG
                64L -> ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO
                32L -> ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE
                4L -> ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.DOCS
                else -> ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.OTHER
            }).label
        lockDatabase()
        var db: SQLiteDatabase? = null
        try {
            db = dbHelper.writableDatabase
        } catch (e: SQLiteDatabaseLockedException) {
            // database temporarily locked
        }

        try {
            if (db != null && db.delete("cache", "key=? AND type=?", arrayOf(hash, mediaType)) > 0) {
                (log as LogImpl).debug(TAG, "item deleted, key==%s, type==%s", hash, mediaType)
            } else {
                (log as LogImpl).debug(TAG, "item not found, key==%s, type==%s", hash, mediaType)
            }
        } finally {
            unlockDatabase()
        }
    }

    /**
     * Same lookup as getLocalFilePath2 with invalid-store deletion turned on. getCachedFilePath in
     * LocalFileDao builds on this method.
     */
    override fun resolvePath(mediaType: String?, hash: String?): Path {
        return getLocalFilePath2(mediaType, hash, true)
    }

    /**
     * Soft delete that sets deleted to 1 and keeps the row. getLocalFilePath2 then skips the row,
     * but isCached and the two filter methods do not test the flag and still see it.
     */
    override fun delete(mediaType: String?, hash: String?) {
        (log as LogImpl).debug(TAG, "removeValue, key==%s, type==%s", hash, mediaType)
        if (mediaType == null) {
            throw IllegalArgumentException("null type not supported")
        }
        if (hash == null) {
            throw IllegalArgumentException("null key not supported")
        }
        lockDatabase()
        var db: SQLiteDatabase? = null
        try {
            db = dbHelper.writableDatabase
        } catch (e: SQLiteDatabaseLockedException) {
            // database temporarily locked
        }

        try {
            val values = ContentValues()
            values.put("deleted", 1)
            if (db != null && db.update("cache", values, "key=? AND type=?", arrayOf(hash, mediaType)) > 0) {
                (log as LogImpl).debug(TAG, "item removed, key==%s, type==%s", hash, mediaType)
            } else {
                (log as LogImpl).debug(TAG, "item not found, key==%s, type==%s", hash, mediaType)
            }
        } finally {
            unlockDatabase()
        }
    }

    /**
     * Never returns null. A missing row, an unrecognized extension, a path the file manager cannot
     * resolve, or a file modified after the saved time all yield Path(null).
     */
    override fun getLocalFilePath2(mediaType: String?, hash: String?, deleteInvalidStores: Boolean): Path {
        var filePath: Path? = null
        if (mediaType == null) {
            throw IllegalArgumentException("null type not supported")
        }
        if (hash == null) {
            throw IllegalArgumentException("null key not supported")
        }
        lockDatabase()
        var csr: Cursor? = null
        try {
            val db = dbHelper.readableDatabase
            var timestamp: Long = 0
            csr = db.query("cache", arrayOf("value", "timestamp"),
                    "key=? AND type=? AND deleted=0", arrayOf(hash, mediaType), null, null, null)
            if (null != csr && csr.moveToFirst()) {
                var caption = csr.getString(0)
                timestamp = csr.getLong(1)
                if (1 < csr.count) {
                    // more than one record with the same key and type: use the second one
                    csr.moveToNext()
                    caption = csr.getString(0)
                    timestamp = csr.getLong(1)
                }
                if (null != caption) {
                    // The media type comes from the extension of the stored file name alone. A
                    // null result means the type is unrecognized, and the lookup misses.
                    val itemType = typeRecognized.getMediaType(null, Path.retrieveExtension(caption))
                    (log as LogImpl).debug(TAG, "getLocalFilePath, value=%s, typeOfItem=%s, timestamp=%d", caption, itemType, timestamp)
                    if (itemType != null) {
                        filePath = localFileManager.resolvePath(caption, itemType, deleteInvalidStores)
                        if (filePath != null) {
                            // Example: a row saved at 1000 whose file was modified at 1200 is
                            // discarded as stale, while a modification time of 1000 or earlier
                            // counts as a hit.
                            if (filePath.getDateLastModified() <= timestamp) {
                                (log as LogImpl).debug(TAG, "getLocalFilePath, item found, key==%s, type==%s, value==%s", hash, mediaType, caption)
                            } else {
                                (log as LogImpl).debug(TAG, "getLocalFilePath, bad timestamp, %d<>%d", timestamp, filePath.getDateLastModified())
                                filePath = null
                            }
                        }
                    }
                }
            }
            if (null
                    == filePath) {
                filePath = Path(null)
                (log as LogImpl).debug(TAG, "getLocalFilePath, item not found, key==%s, type==%s", hash, mediaType)
            }
        } finally {
            // Closes the cursor and releases the read lock even when the query throws.
            dbHelper.closeCursor(csr)
            (log as LogImpl).debug(TAG, "getLocalFilePath(%s, %s)", mediaType, hash)
            unlockDatabase()
        }
        return filePath!!
    }

    /**
     * Returns the DescriptionItems that are not cached, or whose date is later than their row's
     * saved time. Input order is kept through the LinkedHashMap. Items that share a size-and-URI
     * hash collapse to the last one.
     */
    override fun filterExisting2(items: ArrayList<*>): List<*> {
        (log as LogImpl).debug(TAG, "> filterExisting(%d)", items.size)
        val buffer = LinkedHashMap<String, DescriptionItem>()
        try {
            val iter = items.iterator()
            lockDatabase()
            val db = dbHelper.readableDatabase
            while (iter.hasNext()) {
                // One ? per item in the batch, giving hash IN (?, ?, ...). 999 matches SQLite's
                // long-standing default limit on bound parameters per statement.
                val whereClause = StringBuilder("hash").append(" IN (")
                var args: Array<String>? = null
                var index = 0
                // at most 999 hashes per query
                while ((999 > index) and iter.hasNext()) {
                    if (0 < index) {
                        whereClause.append(", ")
                    }
                    val current = iter.next() as DescriptionItem
                    val hash = computeHash(current.contentType.size, current.uri)
                    buffer[hash] = current
                    whereClause.append("?")
                    // Grows the argument array by one, starting from null for the first item of
                    // each batch.
                    args = DatabaseUtilsCompat.appendSelectionArgs(args, arrayOf(hash))
                    index++
                }
                whereClause.append(")")
                val columns = arrayOf("hash", "timestamp", "value")
                val cursor = db.query("cache", columns, whereClause.toString(), args,
                        null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    do{
                        val hash = cursor.getString(0)
                        val timestamp = cursor.getLong(1)
                        val item = buffer[hash]
                        // A matching row removes the item when the item has no date or its date is
                        // not after the saved time, so a newer item stays in the result.
                        if ((item != null) && (item.date == null || item.date!!.time <= timestamp)) {
                            buffer.remove(hash)
                        }

                    }while (cursor.moveToNext())
                }
                dbHelper.closeCursor(cursor)
            }
            (log as LogImpl).debug(TAG, "< filterExisting(%d)", buffer.size)
            return ArrayList(buffer.values)
        } catch (e: SQLiteException) {
            (log as LogImpl).error(TAG, "Catch a SQLiteException : ", e)
            // On a SQLite error, the result holds only items already hashed in processed batches
            // that were not matched.
            return ArrayList(buffer.values)
        } finally {
            unlockDatabase()
        }
    }

    /**
     * A null item returns false without taking the lock. Otherwise the item is looked up first by
     * contentId as key, then by its size-and-URI hash. Neither query checks the deleted flag or
     * any timestamp.
     */
    override fun isCached(item: DescriptionItem?): Boolean {
        var isCached = false
        if (item != null) {
            lockDatabase()
            try {
                val db = dbHelper.readableDatabase
                // TextUtils.isEmpty treats null and "" alike, so both skip the key lookup.
                if (!TextUtils.isEmpty(item.contentId)) {
                    val cursor = db.query("cache", null, "key=?", arrayOf(item.contentId), null, null, null)
                    isCached = hasRows(cursor, db.isOpen)
                }

                if (!isCached) {
                    val cursor = db.query("cache", null, "hash=?", arrayOf<String>(computeHash(item.contentType.size, item.uri)), null, null, null)
                    isCached = hasRows(cursor, db.isOpen)
                }
            } finally {
                unlockDatabase()
            }
        }

        return isCached
    }

    /**
     * Works like filterExisting2 but for FolderItems. Items the validator rejects never enter the
     * buffer, so they are left out of the result, not only out of the query. A null URI is hashed
     * as an empty string.
     */
    override fun filter2(items: List<*>, validator: AssetFolderItemValidator?): List<*> {
        var csr: Cursor? = null
        (log as LogImpl).debug(TAG, "> filter(%d)", items.size)
        val buffer = LinkedHashMap<String, FolderItem>()
        try {
            val projection = arrayOf("hash", "timestamp")
            val iter = items.iterator()
            lockDatabase()
            val db = dbHelper.readableDatabase
            while (iter.hasNext()) {
                val whereClause = StringBuilder("hash")
                whereClause.append(" IN (")
                // Capacity is capped at the batch size, e.g. 3 items give 3 and 5000 give 999.
                val keepers = ArrayList<String>(Math.min(999, items.size))
                var first = true
                var counter = 0
                // at most 999 items are taken per query, skipped ones included
                while (999 > counter && iter.hasNext()) {
                    val item = iter.next() as FolderItem
                    if (validator != null && !validator.isValid(item)) {
                        counter++
                        continue
                    }
                    val uri = item.uri
                    val hash = computeHash(item.size,
                            if (null != uri) uri.toString() else "")
                    buffer[hash] = item
                    if (first) {
                        whereClause.append("?")
                        first = false
                    } else {
                        whereClause.append(",?")
                    }
                    keepers.add(hash)
                    counter++
                }
                whereClause.append(")")
                csr = db.query("cache", projection, whereClause.toString(), keepers.toTypedArray(), null, null, null, null)
                if (null != csr && csr.moveToFirst()) {
                    do{
                        val hash = csr.getString(0)
                        val item = buffer[hash]
                        if (null != item) {
                            val timestamp = csr.getLong(1)
                            val lastModification = item.date
                            if (null == lastModification || lastModification.time <= timestamp) {
                                buffer.remove(hash)
                            }
                        }
                    }while (csr.moveToNext())
                }
                dbHelper.closeCursor(csr)
                // Cleared after closing, so the catch and finally only close a cursor still open
                // from a failed batch.
                csr = null
            }
            (log as LogImpl).debug(TAG, "< filter(%d)", buffer.size)
            return ArrayList(buffer.values)
        } catch (e: SQLiteException) {
            (log as LogImpl).error(TAG, "Catch a SQLiteException : ", e)
            IOUtils.closeQuietly(csr)
            return ArrayList(buffer.values)
        } finally {
            IOUtils.closeQuietly(csr)
            unlockDatabase()
        }
    }

    /**
     * Removing the queued close first restarts the 30-second idle timer from the next release.
     */
    private fun lockDatabase() {
        handler.removeMessages(DATABASE_CLOSING)
        lock.readLock().lock()
    }

    /**
     * Each release posts a close 30 s out, and each later lock removes it, so the helper closes
     * only after 30 s with no new call. If another call still holds a read lock, the close thread
     * waits for it.
     */
    private fun unlockDatabase() {
        (log as LogImpl).debug(TAG, "unlockDatabase")
        lock.readLock().unlock()
        (log as LogImpl).debug(TAG, "Database unlocked")
        handler.sendEmptyMessageDelayed(DATABASE_CLOSING, DATABASE_CLOSE_DELAY.toLong())
    }

    /**
     * Always closes the cursor. Rows are counted only while both the cursor and the database are
     * open.
     */
    private fun hasRows(cursor: Cursor?, isOpen: Boolean): Boolean {
        var hasRows = false
        if (cursor != null) {
            if (!cursor.isClosed && isOpen && cursor.count > 0) {
                hasRows = cursor.moveToFirst()
            }
            dbHelper.closeCursor(cursor)
        }

        return hasRows
    }

    companion object {
        private val TAG = "LocalFileCacheHashDb"
        /**
         * In milliseconds: 30 000.
         */
        private val DATABASE_CLOSE_DELAY = 30 * 1000
        private val DATABASE_CLOSING = 1

        @JvmStatic
        fun computeHash(size: Long, filePath: String): String {
            val crc = CRC32()
            crc.update(filePath.toByteArray())
            crc.update(java.lang.Long.toHexString(size).toByteArray())
            return java.lang.Long.toHexString(crc.value)
        }
    }
}
