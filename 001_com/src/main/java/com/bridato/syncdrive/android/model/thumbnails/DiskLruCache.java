package com.bridato.syncdrive.android.model.thumbnails;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * A cache folder on disk with its journal: open while journalWriter is set. The journal's
 * header names the cache format, the app version and the values kept per entry, so a cache
 * written by another version is started afresh.
 */
public final class DiskLruCache {
    static final String JOURNAL_FILE = "journal";
    static final String MAGIC = "libcore.io.DiskLruCache";
    static final String VERSION_1 = "1";

    public final File directory;
    public final File journalFile;
    public final int appVersion;
    public final int valueCount;
    public final long maxSize;
    public Writer journalWriter;

    DiskLruCache(File directory, File journalDirectory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.journalFile = new File(journalDirectory, JOURNAL_FILE);
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** Opens the cache, writing a new journal when there is none or it is of another version. */
    static DiskLruCache open(File directory, File journalDirectory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        DiskLruCache cache = new DiskLruCache(directory, journalDirectory, appVersion, valueCount, maxSize);
        String header = MAGIC + "\n" + VERSION_1 + "\n" + appVersion + "\n" + valueCount + "\n\n";
        if (!cache.journalFile.exists() || !header.equals(readHeader(cache.journalFile, header.length()))) {
            deleteContents(directory);
            journalDirectory.mkdirs();
            directory.mkdirs();
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(cache.journalFile), StandardCharsets.US_ASCII)) {
                writer.write(header);
            }
        }
        cache.journalWriter = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), StandardCharsets.US_ASCII));
        return cache;
    }

    private static String readHeader(File journal, int length) throws IOException {
        byte[] bytes = new byte[length];
        int read = 0;
        try (java.io.FileInputStream in = new java.io.FileInputStream(journal)) {
            while (read < length) {
                int count = in.read(bytes, read, length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
        }
        return new String(bytes, 0, read, StandardCharsets.US_ASCII);
    }

    /** Closes the journal; the cache is closed once journalWriter is null. */
    public synchronized void close() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
            journalWriter = null;
        }
    }

    /** Deletes everything under the directory, keeping the directory itself. */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete() && file.exists()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }
}
