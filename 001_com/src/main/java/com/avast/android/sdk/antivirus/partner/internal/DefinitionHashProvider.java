/*
 * Computes the hex CRC32 of the current app key, lower-cased and UTF-8 encoded, and caches it
 * together with the key it came from. Later calls reuse the hash while the key is unchanged and
 * the hash is non-empty. A null or empty key stores and returns "", which is never reused, so the
 * key is read again on the next call; a failure while hashing surfaces as HashException.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DefinitionHashProvider {

    public String hash;
    public String lastKey;

    @Inject
    public DefinitionHashProvider() {
    }

    public final String computeHash() throws HashException {
        if (!TextUtils.isEmpty(hash) && TextUtils.equals(lastKey, AppInfo.current().key)) {
            return hash;
        }

        lastKey = AppInfo.current().key;
        if (TextUtils.isEmpty(lastKey)) {
            hash = "";
            return hash;
        }

        try {
            byte[] keyBytes = lastKey.toLowerCase().getBytes(StandardCharsets.UTF_8);
            CRC32 crc = new CRC32();
            crc.update(keyBytes, 0, keyBytes.length);
            // Long.toHexString gives lower-case digits without leading zeros, so a CRC of
            // 0x0000ABCD becomes "abcd".
            hash = Long.toHexString(crc.getValue());
            return hash;
        } catch (Exception e) {
            throw new HashException("Cannot compute CRC");
        }
    }

    public static class HashException extends Exception {
        public HashException(String reason) { super(reason); }
    }
}
