/*
 * Stores a single serialized map from key to URL string in a disk cache. addKeyDataToBeRemoved
 * reads the map, adds or replaces one entry and writes it back on the IO dispatcher. A class-wide
 * lock keeps concurrent adds in the process from overwriting each other. readRemovalMap opens an
 * editor only to read and always aborts it. writeRemovalMap commits only after serialization
 * succeeds, and both flush the cache afterwards.
 */
package com.minonia.syncdrive.android.image.util

import android.content.Context
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/*
 This class is responsible for reading and writing into a map and saving it in DiskLruCache to save the URL's of the images
 already migrated and that are ready to be removed from the cache
 */
open class PreviousCacheCleaner(context: Context, private val log: Log) {

    /**
     * Creates its own dispatcher provider instead of receiving one.
     */
    private val contextProvider = CoroutineContextProvider()
    private val diskCache = DiskLruCacheFactory.createDiskLruCache(context)

    /**
     * Example: a stored map {a=u1} plus ("b","u2") is written back as {a=u1, b=u2}, and adding "a"
     * again replaces u1. If reading fails, nothing is written and the stored map stays unchanged.
     */
    fun addKeyDataToBeRemoved(key: String, urlsToBeRemoved: String) {
        GlobalScope.launch(contextProvider.io) {
            // The lock is the class object, so it serializes adds across every instance, not just
            // this one.
            synchronized(PreviousCacheCleaner::class.java) {
                try {
                    val urlsMap = readRemovalMap()?.also { it[key] = urlsToBeRemoved }
                    if (urlsMap != null) {
                        writeRemovalMap(urlsMap)
                    }
                } catch (t: Throwable) {
                    log.e(
                        PreviousCacheCleaner::class.java.name,
                        "There was a problem calling the process that removes the previous cache",
                        t
                    )
                }
            }
        }
    }

    /**
     * Read the map with the list of files to be removed
     */
    fun readRemovalMap(): MutableMap<String, String>? {
        var edit: DiskLruCache.Editor? = null
        return kotlin.runCatching {
            edit = diskCache.edit()
            // An absent stream means no map has been stored yet.
            edit?.newInputStream().use { cacheStream ->
                if (cacheStream == null) {
                    HashMap<String, String>()
                } else {
                    val ois = ObjectInputStream(cacheStream)
                    ois.use {
                        // A stored null becomes an empty map. A stored object that is not a map
                        // fails the cast and ends in the null result below.
                        it.readObject() as MutableMap<String, String>? ?: HashMap<String, String>()
                    }
                }
            }
        }.getOrElse { t ->
            log.e(
                PreviousCacheCleaner::class.java.name,
                "There was a problem retrieving the map that contains the images already migrated and that are ready to be deleted",
                t
            )
            // Null marks a failed read, unlike the empty map for missing data, so callers can skip
            // writing.
            null
        }.also {
            // Runs after success and failure alike; reading never changes the entry, so the editor
            // is always aborted.
            edit?.abort()
            diskCache.flush()
        }
    }

    /**
     * Save the map with the list of files to be removed
     */
    fun writeRemovalMap(urlsToBeRemoved: Map<String, String>) {
        var os: OutputStream? = null
        var oos: ObjectOutputStream? = null
        var editor: DiskLruCache.Editor? = null
        // Decides between commit and abort in the finally block.
        var written = false
        try {
            editor = diskCache.edit()
            os = editor.newOutputStream()
            oos = ObjectOutputStream(os)
            oos.writeObject(urlsToBeRemoved)
            oos.flush()
            // Set only after writeObject and flush both completed.
            written = true
        } catch (t: Throwable) {
            log.e(TAG, "ERROR in writing data", t)
        } finally {
            oos?.close()
            os?.close()
            // A failed write aborts the edit, so the previously stored map is kept.
            if (written) editor?.commit() else editor?.abort()
            diskCache.flush()
        }
    }

    companion object {
        /**
         * Log tag for write errors; read errors are logged under the class name.
         */
        const val TAG = "PreviousCacheCleaner"
    }
}
