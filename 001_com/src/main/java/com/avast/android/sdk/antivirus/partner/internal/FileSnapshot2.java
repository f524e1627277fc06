/*
 * Builds an in-memory snapshot of a directory tree. The builder parses a sequence number from the
 * directory name, walks every regular file below it, reads each file whole and stores it with its
 * SHA-256 digest, keyed by a slash-separated relative path. The resulting FileSnapshot2 holds that
 * map together with the builder's version and a creation time string. Any read, hash or path
 * failure aborts the whole build with a verification ScanException, so a partial snapshot is never
 * returned. FileEntry also carries payload, patch name, status and size fields, which nothing here
 * moves off their defaults.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

public final class FileSnapshot2 {
    /**
     * Maps a relative path with '/' separators to its FileEntry.
     */
    public final HashMap files;
    public String label = null;
    public final int version;
    public final long sequence;

    /**
     * Construction time in milliseconds, stored as a decimal string.
     */
    public final String createdAt;
    public int status;

    public FileSnapshot2(int i, long j, HashMap hashMap) {
        this.version = i;
        this.sequence = j;
        this.files = hashMap;
        this.createdAt = Long.toString(System.currentTimeMillis());
    }

    public static class SnapshotBuilder {
        public File directory;
        public int version;

        public final FileSnapshot2 build() throws ScanException {
            HashMap hashMap;
            long j;
            if (this.directory != null) {
                boolean isDirectory = this.directory.isDirectory();
                ErrorCode3 errorCode = ErrorCode3.ERROR_VERIFICATION_ERROR;
                if (!isDirectory) {
                    throw ScanException.create(errorCode, this.directory.getAbsolutePath() + " is not a directory", null);
                }
                // indexOf finds the first '_', and the digits after it become the sequence.
                // "db_42" parses to 42. A name with no '_' gives -1, so the whole name is parsed
                // ("17" gives 17). "vps_1_2" fails and throws.
                int lastIndexOf = this.directory.getName().indexOf(95);
                try {
                    j = Long.parseLong(this.directory.getName().substring(lastIndexOf + 1));
                } catch (NumberFormatException e3) {
                    throw ScanException.create(errorCode, "Parsing string into int/long fail", null);
                }
                hashMap = new HashMap();
                // Collect all regular files below the directory.
                ArrayList<File> fileList = new ArrayList<>();
                // Breadth-first walk over a queue. listFiles returns null for a directory it
                // cannot list, and such directories are skipped. Entries that are neither
                // directories nor regular files are dropped.
                LinkedList<File> queue = new LinkedList<>();
                File[] children = this.directory.listFiles();
                if (children != null) {
                    queue.addAll(Arrays.asList(children));
                }
                while (!queue.isEmpty()) {
                    File file = queue.remove();
                    if (file.isDirectory()) {
                        File[] nested = file.listFiles();
                        if (nested != null) {
                            queue.addAll(Arrays.asList(nested));
                        }
                        continue;
                    }
                    if (file.isFile()) {
                        fileList.add(file);
                    }
                }
                for (File file : fileList) {
                    String absolutePath = this.directory.getAbsolutePath();
                    String absolutePath2 = file.getAbsolutePath();
                    // Strips the directory path and its separator, then turns backslashes into
                    // '/'. With directory /data/vps_5, the file /data/vps_5/sub/a.dat becomes
                    // "sub/a.dat". A path lacking that prefix yields null and fails the build.
                    String replace = !absolutePath2.startsWith(absolutePath) ? null : absolutePath2.substring(absolutePath.length() + 1).replace('\\', '/');
                    if (replace == null) {
                        EngineLog.log.warn("Cannot find file %s in %s", file.getAbsolutePath(), this.directory.getAbsolutePath());
                        throw ScanException.create(errorCode,
                                "Cannot find file " + file.getAbsolutePath() + " in " + this.directory.getAbsolutePath(),
                                null);
                    }
                    try {
                        // The whole file is held in memory. When readBytes returns null, the entry
                        // gets a null digest and a null digestHex.
                        byte[] bytes = FileUtils2.readBytes(file);
                        byte[] digest;
                        if (bytes == null) {
                            digest = null;
                        } else {
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                            messageDigest.reset();
                            messageDigest.update(bytes);
                            digest = messageDigest.digest();
                        }
                        hashMap.put(replace, new FileEntry(bytes, digest));
                    } catch (IOException e) {
                        EngineLog.log.errorThrowable(e, "Cannot read data from file: %s", file.getAbsolutePath());
                        throw ScanException.create(errorCode, "Cannot read data from file: " + file.getAbsolutePath(), e);
                    } catch (NoSuchAlgorithmException e2) {
                        EngineLog.log.errorThrowable(e2, "Cannot get instance of SHA-256 digest");
                        throw ScanException.create(errorCode, "Cannot get instance of SHA-256 digest", e2);
                    }
                }
                return new FileSnapshot2(this.version, j, hashMap);
            }
            // With no directory set, the result is an empty snapshot with sequence 0.
            hashMap = new HashMap();
            return new FileSnapshot2(this.version, 0L, hashMap);
        }
    }

    public static class FileEntry {
        public final byte[] content;
        public final byte[] digest;
        public final String digestHex;
        public byte[] payload = null;
        public String patchName = null;
        public EntryStatus status = EntryStatus.DELETED;
        public long size = 0;

        public enum EntryStatus {
            PATCHED, FULL_UPDATED, RETAINED, DELETED
        }

        public FileEntry(byte[] bArr, byte[] bArr2) {
            String hex;
            this.content = bArr;
            this.digest = bArr2;
            if (bArr2 == null) {
                hex = null;
            } else {
                StringBuilder stringBuilder = new StringBuilder("");
                for (byte b : bArr2) {
                    // Adding 256 forces three hex digits, so substring(1) keeps two digits with a
                    // leading zero. Byte 0x0A gives 266, which is "10a" and becomes "0a". The
                    // output is lowercase, unlike BinaryUtils.toHex.
                    stringBuilder.append(Integer.toString((b & 255) + 256, 16).substring(1));
                }
                hex = stringBuilder.toString();
            }
            this.digestHex = hex;
        }
    }
}
