/*
 * Wraps a JDK MD5 MessageDigest: update feeds bytes, and doFinal completes the hash, which also
 * resets the digest for reuse. If MD5 is unavailable, the error is only logged and digest stays
 * null, so later calls throw NullPointerException.
 */
package com.mivilin.rescuesdk.internal.util;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.slf4j.Logger;

public class MD5Digest {

    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    MessageDigest digest;

    public MD5Digest() {
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
        } catch (NoSuchAlgorithmException e) {
            logger.error("MD5 algorithm not found.");
        }
    }

    public void doFinal(byte[] output, int offset, boolean bla) {
        byte [] result = digest.digest();
        // Copies output.length bytes from the start of the 16-byte hash to the start of output, so
        // output must be no longer than 16 bytes.
        System.arraycopy(result, 0, output, 0, output.length);

    }

    public int getDigestLength() {
        return digest.getDigestLength();
    }

    public void update(byte[] sourceHashBuf, int i, int position) {
        digest.update(sourceHashBuf, i, position);
    }
}
