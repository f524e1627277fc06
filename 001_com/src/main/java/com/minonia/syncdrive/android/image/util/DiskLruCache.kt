package com.minonia.syncdrive.android.image.util

import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer

/**
 * The thumbnail cache the app kept before its image library was updated: one file per key in
 * [directory], and a journal that is open while [journalWriter] is set. Reads hand out the
 * entry's stream; [edit] rewrites the cache's own entry (the one value a cache made by
 * [DiskLruCacheFactory.createDiskLruCache] holds) through a temporary file that only [Editor.commit]
 * puts in place.
 */
class DiskLruCache private constructor(val directory: File) {

    var journalWriter: Writer? = null

    /** An entry's streams, one per value; this cache keeps one value per entry. */
    class Snapshot(val inputStreams: Array<InputStream>)

    /** A pending write of the cache's own entry. */
    inner class Editor internal constructor(private val key: String) {
        private val dirty = File(directory, "$key.tmp")

        /** The committed value, or null when nothing has been committed yet. */
        fun newInputStream(): InputStream? {
            val clean = File(directory, key)
            return if (clean.exists()) FileInputStream(clean) else null
        }

        fun newOutputStream(): OutputStream = FileOutputStream(dirty)

        @Throws(IOException::class)
        fun commit() {
            if (dirty.exists()) {
                val clean = File(directory, key)
                if (!dirty.renameTo(clean)) {
                    throw IOException("failed to commit $key")
                }
                journal("CLEAN $key")
            }
        }

        fun abort() {
            dirty.delete()
        }
    }

    /** The entry stored under key, or null when there is none. */
    @Synchronized
    @Throws(IOException::class)
    fun get(key: String): Snapshot? {
        val file = File(directory, key)
        if (!file.isFile) {
            return null
        }
        journal("READ $key")
        return Snapshot(arrayOf(FileInputStream(file)))
    }

    /** Edits the cache's own entry. */
    fun edit(): Editor = Editor(OWN_ENTRY)

    @Synchronized
    @Throws(IOException::class)
    fun flush() {
        journalWriter?.flush()
    }

    @Synchronized
    @Throws(IOException::class)
    fun close() {
        journalWriter?.close()
        journalWriter = null
    }

    private fun journal(line: String) {
        journalWriter?.apply {
            write(line)
            write("\n")
        }
    }

    companion object {
        private const val JOURNAL_FILE = "journal"
        private const val OWN_ENTRY = "entry"

        /** Opens the cache in directory, making the folder and its journal when they are missing. */
        @JvmStatic
        @Throws(IOException::class)
        fun open(directory: File): DiskLruCache {
            directory.mkdirs()
            val cache = DiskLruCache(directory)
            cache.journalWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(File(directory, JOURNAL_FILE), true), Charsets.US_ASCII))
            return cache
        }
    }
}
