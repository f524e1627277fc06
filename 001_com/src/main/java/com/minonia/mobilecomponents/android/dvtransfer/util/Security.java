/*
 * Computes SHA-256 digests of files that MediaStoreHelper opens by uri and path, over the whole
 * file or over a byte range, and reads raw byte ranges from the same files. generateChecksum asks
 * computeDigest for a whole-file digest and renders it as lowercase hex. computeDigest fetches the
 * read buffer size from the configuration through the Provider on every call. Errors are logged,
 * not thrown: a digest or byte read that fails yields null, and the checksum yields an empty
 * string.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.net.Uri;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class Security {

    private static final String TAG = Security.class.getName();
    public final CustomFileInputStreamFactory fileInputStreamFactory;
    public final Log log;
    public final MediaStoreHelper mediaStoreHelper;
    // A Provider: DvtConfigurable reaches back to this class (through LocalFileDao and NativeMediaDao),
    // so it is read when a digest is computed, not when this class is built.
    public final Provider<DvtConfigurable> dvtConfigurable;

    @Inject
    public Security(CustomFileInputStreamFactory fileInputStreamFactory, Log log, MediaStoreHelper mediaStoreHelper,
             Provider<DvtConfigurable> dvtConfigurable) {
        this.fileInputStreamFactory = fileInputStreamFactory;
        this.log = log;
        this.mediaStoreHelper = mediaStoreHelper;
        this.dvtConfigurable = dvtConfigurable;
    }

    /**
     * Passing -1 for both start and end makes computeDigest hash the whole file. When the digest
     * is null (the file can't be opened, its size is negative, or reading fails), the result is
     * the empty string, not null.
     */
    public final String generateChecksum(Uri uri, String path) {
        ((LogImpl) log).debug(TAG, "sha256 to generate checksum", new Object[0]);
        byte[] digest = computeDigest(path, uri, -1, -1);
        String s = "";
        if (digest != null) {
            int i = 0;
            // The capacity is only a starting size: each byte becomes two hex characters, so a
            // 32-byte SHA-256 digest grows the builder to 64 characters.
            StringBuilder sb = new StringBuilder(digest.length);
            int length = digest.length;
            while (i < length) {
                // Masking with 255 turns the signed byte into 0..255, so -1 gives "ff" rather than
                // a negative number's hex. Values below 16 give a single digit, such as 0x0a
                // giving "a", which the next step pads to "0a".
                String hexString = Integer.toHexString(digest[i] & 255);
                if (1 == hexString.length()) {
                    hexString = "0".concat(hexString);
                }
                sb.append(hexString);
                i++;
            }
            s = sb.toString();
        }
        return s;
    }

    /**
     * Skips the first start bytes, then hashes up to end bytes; a negative end hashes the whole file.
     */
    public final byte[] computeDigest(String path, Uri uri,
                                 long start, long end) {
        MediaStoreHelper mediaStoreHelper = this.mediaStoreHelper;
        boolean exists = true;
        // This value is read on every call, so a change in configuration applies to the next
        // digest.
        int fileReadBufferByteSize = ((DvtConfigurableImpl) dvtConfigurable.get()).getConfiguration().getFileReadBufferByteSize();
        long fileSize = 0;
        InputStream fis;
        // Any exception from the size lookup or from opening the stream is treated as a missing
        // file: a warning is logged and null is returned.
        try {
            fileSize = mediaStoreHelper.getFileSizeOf(uri, path);
            fis = mediaStoreHelper.openInputStream2(uri, path, fileInputStreamFactory);
        } catch (Exception e) {
            exists = false;
            fis = null;
        }
        if (exists) {
            byte[] byteArray = null;
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                // Only a positive size reads the stream. A size of zero returns the digest of
                // empty input without reading, and a negative size logs a warning and returns
                // null.
                if (0L < fileSize) {
                    // The buffer is at least 1024 bytes but never larger than the file. For
                    // example, a configured 512 with a 300-byte file first becomes 1024, then 300.
                    if (fileReadBufferByteSize < 1024) {
                        fileReadBufferByteSize = 1024;
                    }
                    if (fileReadBufferByteSize > fileSize) {
                        fileReadBufferByteSize = (int) fileSize;
                    }
                    byte[] bArr = new byte[fileReadBufferByteSize];
                    // When end is negative, start is ignored and the whole stream is hashed.
                    boolean readWholeFile = 0L > end;
                    boolean skipFirst = 0L < start;
                    if (readWholeFile) {
                        while (true) {
                            int read = fis.read(bArr);
                            if (-1 == read) {
                                break;
                            }
                            instance.update(bArr, 0, read);
                        }
                    } else {
                        // Skipping reads the bytes into the buffer and discards them. For example,
                        // start 3000 with a 1024-byte buffer reads 1024, 1024, then 952 bytes. An
                        // early end of file stops the skip.
                        if (skipFirst) {
                            while (0L < start) {
                                int read = fis.read(bArr, 0, (int) Math.min(fileReadBufferByteSize, start));
                                if (-1 == read) {
                                    break;
                                }
                                start -= read;
                            }
                        }
                        // Here end counts bytes after the skipped part, not an absolute offset.
                        // For example, start 100 and end 50 hash bytes 100 to 149. If the file
                        // ends first, the digest covers only what was read, and end 0 yields the
                        // digest of empty input.
                        while (0L < end) {
                            int read = fis.read(bArr, 0, (int) Math.min(fileReadBufferByteSize, end));
                            if (-1 == read) {
                                break;
                            }
                            instance.update(bArr, 0, read);
                            end -= read;
                        }
                    }
                    byteArray = instance.digest();
                } else if (fileSize == 0) {
                    byteArray = instance.digest();
                } else {
                    ((LogImpl) log).warn(TAG, "File has length < 0: %s", path);
                }
            } catch (IOException | NoSuchAlgorithmException e) {
                ((LogImpl) log).error(TAG, e.getMessage(), e, new Object[0]);
            } finally {
                // The stream is closed whether hashing succeeded or failed.
                IOUtils.closeQuietly(fis);
            }
            return byteArray;
        } else {
            ((LogImpl) log).warn(TAG, "File does not exist: %s", path);
            return null;
        }
    }

    /**
     * Reads length bytes of the file from offset on, or returns null when the file can't be opened
     * or ends before the range does.
     */
    public final byte[] readBytes(String path, Uri uri, int offset, int length) {
        InputStream fis = null;
        try {
            fis = mediaStoreHelper.openInputStream2(uri, path, fileInputStreamFactory);
            // A zero or negative offset skips nothing.
            long toSkip = offset;
            while (0L < toSkip) {
                // skip may return 0 without being at end of file. In that case a single read()
                // tells a stall from the end: end of file returns null, otherwise the byte read
                // counts as one byte skipped.
                long skipped = fis.skip(toSkip);
                if (0L >= skipped) {
                    if (-1 == fis.read()) {
                        return null;
                    }
                    skipped = 1L;
                }
                toSkip -= skipped;
            }
            // A negative length throws here and ends in the catch block, which logs and returns
            // null. A length of 0 returns an empty array.
            byte[] bytes = new byte[length];
            int done = 0;
            // read may return fewer bytes than asked for, so this loops until length bytes are
            // filled. Reaching end of file first returns null rather than a partly filled array.
            while (done < length) {
                int read = fis.read(bytes, done, length - done);
                if (-1 == read) {
                    return null;
                }
                done += read;
            }
            return bytes;
        } catch (Exception e) {
            ((LogImpl) log).error(TAG, e.getMessage(), e, new Object[0]);
            return null;
        } finally {
            IOUtils.closeQuietly(fis);
        }
    }
}
