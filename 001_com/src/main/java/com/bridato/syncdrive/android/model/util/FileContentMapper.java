/*
 * Turns strings into 32-character lowercase hex MD5 digests and caches up to 1200 results.
 * computeHash and clear are synchronized because both use the single shared MessageDigest and
 * StringBuilder. If MD5 is unavailable, the decimal String.hashCode value is used instead.
 */
package com.bridato.syncdrive.android.model.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileContentMapper {
    /**
     * Insertion-ordered LinkedHashMap, so when a put takes the size past cacheSize, the
     * oldest-inserted entry is dropped even if it was read recently.
     */
    public LinkedHashMap<String, String> cache = new LinkedHashMap<String, String>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return (cacheSize < size());
        }
    };

    public MessageDigest digest;

    public StringBuilder buffer = new StringBuilder();

    static final int cacheSize = 1200;

    @Inject
    public FileContentMapper() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public synchronized String computeHash(String str) {
        String hash = cache.get(str);
        if (hash == null) {
            if (digest != null) {
                digest.reset();
                // getBytes uses the platform default charset, so the digest depends on that
                // charset.
                digest.update(str.getBytes());
                byte[] bytes = digest.digest();
                buffer.setLength(0);
                for (byte b:bytes) {
                    // Pads single-digit bytes: 0x0a gives "a", which is written as "0a", so every
                    // byte yields two characters.
                    String tmp = Integer.toHexString(0xff & b);
                    if (1 == tmp.length()) {
                        buffer.append('0');
                    }
                    buffer.append(tmp);
                }
                hash = buffer.toString();
                buffer.setLength(0);
                String oldHash = cache.put(str, hash);
            } else {
                hash = String.valueOf(str.hashCode());
                String oldHash = cache.put(str, hash);
             }
        }
        return hash;
    }

    public synchronized void clear() {
        buffer.setLength(0);
        buffer.trimToSize();
        cache.clear();
    }
}
