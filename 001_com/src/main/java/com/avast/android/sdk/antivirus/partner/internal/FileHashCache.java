/*
 * Keeps a map from quick hashes to full hashes with expiry times and persists it to one file as
 * fixed 60-byte records. The constructor only makes sure the file exists. The first merge or
 * digest loads the file lazily and drops expired records. Refresh writes the unexpired entries
 * back, but only after a load has succeeded. Entries are keyed by Arrays.hashCode of the quick
 * hash, so digest confirms the full bytes before answering, and each hit extends the entry's life.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class FileHashCache implements CacheStrategy {

    public static final String[] fileNames = new String[]{"cloud_hc_v1.dat", "cloud_hc_v2.dat"};
    public final File cacheFile;
    /**
     * Keys are Integer hash codes of the quick hash, so two quick hashes that share a hash code
     * replace each other; digest then sees the byte mismatch and reports a miss.
     */
    public final HashMap entries;
    /**
     * Set only after a complete read. If the file is missing or unreadable, or reading throws, it
     * stays false, so later calls retry the load and refresh never writes.
     */
    public volatile boolean loaded;

    public FileHashCache(File cacheFile) {
        this.cacheFile = cacheFile;

        // The file is created up front so that a later load finds a readable, empty file; failures
        // here are only logged, and loading then skips with a warning.
        if (!cacheFile.exists()) {

            try {
                if (!cacheFile.getParentFile().exists() && !cacheFile.getParentFile().mkdirs()) {
                    Log2.logWarn("Could not create a cache dir!: %s", new Object[] {cacheFile.getParentFile()});
                }
                if (!cacheFile.createNewFile()) {
                    Log2.logWarn("Could not create a cache file!: %s", new Object[] {cacheFile.getAbsolutePath()});
                }
            } catch (IOException e) {
                Log2.logDebug("Could not create a cache file!");
            }
        }

        entries = new HashMap();
        loaded = false;
    }

    public final synchronized void loadFromFile() {

        if (loaded) {
            return;
        }

        if (cacheFile.exists() && cacheFile.canRead()) {
            long now = System.currentTimeMillis();
            BufferedInputStream in = null;

            try {
                in = new BufferedInputStream(new FileInputStream(cacheFile));
                byte[] buf = new byte[60];
                int size = 0;

                // A single read may return fewer than 60 bytes, so the inner loop keeps reading
                // until the record is full or the stream ends.
                while ((size = in.read(buf)) != -1) {
                    int n;
                    while (size < 60 && (n = in.read(buf, size, 60 - size)) != -1) {
                        size += n;
                    }

                    // Every record must be exactly 60 bytes; a trailing partial record is skipped
                    // and the load still completes, so the next save drops it from the file.
                    if (size != 60) {
                        Log2.logWarn("Skipping partial record at end of cache file");
                        break;
                    }

                    HashEntry buffer = HashEntry.fromBytes(buf);
                    // Expired records are dropped at load time and so also disappear from the file
                    // at the next save.
                    if (buffer.expiry > now) {
                        Log2.logTrace("Loaded quickhash hash: 0x%X for quickhash: %s and full hash: %s from cache file", new Object[] {
                                Integer.valueOf(Arrays.hashCode(buffer.quickHash)), buffer.quickHashHex, buffer.fullHashHex
                        });
                        // If two records share a key, the one later in the file wins.
                        entries.put(Integer.valueOf(Arrays.hashCode(buffer.quickHash)), buffer);
                    }
                }

                loaded = true;
            } catch (Exception e) {
                Log2.logError(e, "Could not load hash manager cache");
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                        ;
                    }
                }

            }
        } else {
            Log2.logWarn("Cache file is null or not readable, skipping");
        }
    }

    /**
     * Opening the FileOutputStream truncates the file first, so after an exception only the
     * records written before it remain on disk.
     */
    public final synchronized void saveToFile() {
        long now = System.currentTimeMillis();
        BufferedOutputStream out = null;

        try {
            out = new BufferedOutputStream(new FileOutputStream(cacheFile));
            Iterator iterator = entries.values().iterator();

            while (iterator.hasNext()) {
                HashEntry entry = (HashEntry) iterator.next();

                if (entry.expiry > now) {
                    out.write(entry.toBytes());
                }
            }
        } catch (Exception e) {
            Log2.logError(e, "Could not save hash manager cache.");
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException ignored) {
                    ;
                }
            }

        }
    }

    @Override
    public final synchronized CacheStrategy merge(byte[] quickHash, byte[] fullHash, CacheStrategy.ExpiryPeriod expiry) {

        if (!loaded) {
            Log2.logTrace("Loading hash cache from storage.");
            loadFromFile();
        }

        // The expiry is absolute wall-clock time: a period of one hour stored at time T becomes T
        // plus 3600000.
        long expiry1 = System.currentTimeMillis() + expiry.millis;
        HashEntry entry = new HashEntry();
        entry.quickHash = quickHash;
        entry.quickHashHex = BinaryUtils.toHex(quickHash);
        entry.fullHash = fullHash;
        entry.fullHashHex = BinaryUtils.toHex(fullHash);
        entry.expiry = expiry1;
        Log2.logTrace("Putting quickhash hash: 0x%X for quickhash: %s and full hash: %s to cache.", new Object[] {
                Integer.valueOf(Arrays.hashCode(entry.quickHash)),
                entry.quickHashHex,
                entry.fullHashHex
        });
        // Replaces any existing entry with the same key, including one loaded from the file.
        entries.put(Integer.valueOf(Arrays.hashCode(entry.quickHash)), entry);
        return this;
    }

    @Override
    public final synchronized byte[] digest(byte[] quickHash) {

        if (!loaded) {
            Log2.logTrace("Loading hash cache from storage.");
            loadFromFile();
        }

        HashEntry entry = (HashEntry) entries.get(Integer.valueOf(Arrays.hashCode(quickHash)));
        if (entry != null && Arrays.equals(quickHash, entry.quickHash)) {
            // 2592000000 ms is 30 days. An entry due to expire in 2 days is pushed out to 30 days,
            // while one due in 40 days is left alone. The change is in memory only until the next
            // refresh.
            long minimalExpiry = System.currentTimeMillis() + 2592000000L;

            if (entry.expiry < minimalExpiry) {
                entry.expiry = minimalExpiry;
            }

            Log2.logTrace("Got full hash: %s for quickhash: %s", new Object[] {entry.fullHashHex, entry.quickHashHex});
            return entry.fullHash;
        } else {
            return null;
        }
    }

    @Override
    public final synchronized CacheStrategy refresh() {
        Log2.logTrace("Committing hash cache to storage");

        // Writing only after a load prevents an unloaded, empty map from overwriting the records
        // already on disk.
        if (loaded) {
            saveToFile();
        }

        return this;
    }

    /**
     * A 60-byte cache record: 20-byte quick hash, 32-byte full hash and an
     * 8-byte little-endian expiry time in milliseconds.
     */
    public static class HashEntry {

        public byte[] quickHash;
        public String quickHashHex;
        public byte[] fullHash;
        public String fullHashHex;
        public long expiry;

        public HashEntry() {
            this.quickHash = null;
            this.quickHashHex = null;
            this.fullHash = null;
            this.fullHashHex = null;
            // -1 marks an entry with no expiry set; save and load both treat it as expired.
            this.expiry = -1L;
        }

        public static HashEntry fromBytes(byte[] buffer) {
            HashEntry obj = new HashEntry();

            // The check rejects any length other than 60. A null buffer fails earlier, on the
            // length access.
            if (buffer.length != 60) {
                throw new IllegalArgumentException("Byte array is null or size is not correct");
            }

            obj.quickHash = new byte[20];
            System.arraycopy(buffer, 0, obj.quickHash, 0, 20);
            obj.quickHashHex = BinaryUtils.toHex(obj.quickHash);
            obj.fullHash = new byte[32];
            System.arraycopy(buffer, 20, obj.fullHash, 0, 32);
            obj.fullHashHex = BinaryUtils.toHex(obj.fullHash);
            if (60 > buffer.length) {
                throw new IllegalArgumentException("Long overlaps buffer");
            }
            long value = 0L;
            // The loop reads bytes 59 down to 52, so byte 52 ends up least significant. For
            // example, byte 52 = 0x01 with all others 0 gives an expiry of 1.
            for (int i = 59; i >= 52; i--) {
                value = (value << 8) ^ (buffer[i] & 0xff);
            }
            obj.expiry = value;
            return obj;
        }

        public final byte[] toBytes() {
            byte[] buffer = new byte[60];
            // The quick hash needs at least 20 bytes and the full hash at least 32, or arraycopy
            // throws; any extra bytes are cut off.
            System.arraycopy(quickHash, 0, buffer, 0, 20);
            System.arraycopy(fullHash, 0, buffer, 20, 32);
            long value = expiry;
            byte[] expiryBytes = new byte[8];
            // The low byte is written first, which mirrors fromBytes. An expiry of 0x0102 becomes
            // byte 52 = 0x02 and byte 53 = 0x01.
            for (int i = 0; i < 8; i++) {
                expiryBytes[i] = (byte) (int) value;
                value >>>= 8;
            }
            System.arraycopy(expiryBytes, 0, buffer, 52, 8);
            return buffer;
        }
    }
}
