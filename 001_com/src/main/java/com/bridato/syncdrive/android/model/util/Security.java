/*
 * Reads a byte range of a file and computes SHA-256 hex strings of files or byte arrays. Failures
 * are logged and turned into a null or empty result instead of being thrown. The file-reading
 * methods close their stream in finally.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Security {

    public final Log log;

    public final CustomFileInputStreamFactory fileInputStreamFactory;

    @Inject
    public Security(CustomFileInputStreamFactory fileInputStreamFactory, Log log,
            MediaStoreHelper mediaStoreHelper) {
        this.fileInputStreamFactory = fileInputStreamFactory;
        this.log = log;
    }

    /**
     * The length bytes of the file at path from offset on, as a content challenge asks for them;
     * null when the file can't be read or ends before the range does.
     */
    public byte[] getKeyBytes(String path, int offset, int length) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // A negative offset skips nothing, so reading starts at byte 0.
            long toSkip = offset;
            // skip may stop short or return 0 before end of file; offset 10 might go as 4, then 6.
            while (0L < toSkip) {
                long skipped = in.skip(toSkip);
                // When skip makes no progress, one read decides. A -1 means the file is shorter
                // than offset; otherwise that byte counts as skipped, so the loop still ends.
                if (0L >= skipped) {
                    if (-1 == in.read()) {
                        return null;
                    }
                    skipped = 1L;
                }
                toSkip -= skipped;
            }
            // A length of 0 yields an empty array at once. A negative length throws
            // NegativeArraySizeException, which the IOException handler does not catch.
            byte[] bytes = new byte[length];
            int done = 0;
            while (done < length) {
                // read may return fewer bytes than asked, so done tracks the fill point; length
                // 100 might arrive as 64, then 36.
                int read = in.read(bytes, done, length - done);
                if (-1 == read) {
                    return null;
                }
                done += read;
            }
            return bytes;
        } catch (IOException e) {
            log.e("Security", "getKeyBytes(" + path + ")", e);
            return null;
        } finally {
            // Runs on every exit path, including the early null returns inside the loops.
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * The SHA-256 of the whole file at path as lowercase hex, as the transfer library's
     * Security.generateChecksum gives it; "" when the file can't be read.
     */
    public String getChecksum(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // The file is fed to the digest in 8192-byte chunks, so files of any size are hashed
            // without being loaded whole.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while (-1 != (read = in.read(buffer))) {
                digest.update(buffer, 0, read);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into 0..255. Byte -1 becomes 255, "ff"; byte 10
                // becomes "a", padded to "0a". The 32 digest bytes thus give 64 characters.
                String hex = Integer.toHexString(b & 0xff);
                if (1 == hex.length()) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            log.e("Security", "getChecksum(" + path + ")", e);
            return "";
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /** The SHA-256 of the bytes as lowercase hex; "" when the digest is not available. */
    public String encode(byte[] bytes) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(bytes);
            // The capacity of two characters per byte is exactly the result's length.
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                String hex = Integer.toHexString(b & 0xff);
                if (1 == hex.length()) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            log.e("Security", e.getMessage(), e);
            return "";
        }
    }
}
