/*
 * Produces hex digests of files, strings and the installed APK using a MessageDigest algorithm
 * name, zero-padding the hex to 40 characters.
 */
package com.garnenex.common.helper;

import android.content.pm.PackageInfo;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoHelper {

    public static String generateFileHash(File file, String type) throws NoSuchAlgorithmException, IOException {
        MessageDigest digest = MessageDigest.getInstance(type);
        BufferedInputStream istream = new BufferedInputStream(new FileInputStream(file));

        try {
            byte[] chunk = new byte[1024];
            // Reads 1024-byte chunks until read returns -1; only the count actually read is fed to
            // the digest, since the last chunk is usually shorter.
            int count = istream.read(chunk, 0, chunk.length);
            while (count > -1) {
                digest.update(chunk, 0, count);
                count = istream.read(chunk, 0, chunk.length);
            }
        } finally {
            istream.close();
        }

        // BigInteger with signum 1 reads the digest as positive and toString(16) drops leading
        // zeros, so padding restores them: a SHA-1 digest starting with byte 0x0A prints as 39
        // digits starting with a and is padded back to 40.
        return StringUtils.padLeft(new BigInteger(1, digest.digest()).toString(16), 40, '0');
    }

    public static String generateStringHash(String value, String type) throws HashGenerationException {
        try {
            MessageDigest md = MessageDigest.getInstance(type);

            // Hashes the platform-default-charset bytes of value; an unknown algorithm name is
            // wrapped in HashGenerationException.
            return StringUtils.padLeft(new BigInteger(1, md.digest(value.getBytes())).toString(16), 40, '0');
        } catch (NoSuchAlgorithmException e) {
            throw new HashGenerationException(e);
        }
    }

    public static String getApkHash(PackageInfo packageInfo) {
        String path = packageInfo.applicationInfo.sourceDir;
        try {
            File file = new File(path);
            if(file.exists()) {
                return CryptoHelper.generateFileHash(file, "SHA-1");
            }
        } catch(Exception ex) {
            BugTracker.report("Failed to hash package " + packageInfo.packageName + " at " + path, ex);
        }
        // Null when the APK file is absent or hashing threw; the failure is reported with package
        // name and path.
        return null;
    }

    public static class HashGenerationException extends Exception {
        public HashGenerationException(Throwable throwable) {
            super(throwable);
        }
    }

    private CryptoHelper() {
        // Prevent instantiation
    }
}
