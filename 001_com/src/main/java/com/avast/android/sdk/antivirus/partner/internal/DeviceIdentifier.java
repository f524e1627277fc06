/*
 * Builds a device identifier from two hex SHA-1 digests: one of the hardware serial, then one of
 * the Android ID. The result is kept in a static field, so later calls return the first value.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Generates unique client identifiers
 */
public abstract class DeviceIdentifier {
    public static String cachedId;

    public static String getDeviceId(Context context) {
        if (cachedId == null) {
            try {
                StringBuilder builder = new StringBuilder().
                        append(Hex.toHex(MessageDigest.getInstance("SHA-1").digest(Build.SERIAL.getBytes(StandardCharsets.UTF_8))));
                // A null or empty Android ID is hashed as the fallback text instead, so the second
                // digest is always present.
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                cachedId = builder.
                        append(Hex.toHex(MessageDigest.getInstance("SHA-1").digest(
                                TextUtils.isEmpty(androidId) ? "id_not_available".getBytes(StandardCharsets.UTF_8) : androidId.getBytes(StandardCharsets.UTF_8))
                        )).
                        toString();
            } catch (NoSuchAlgorithmException ex) {
                // Without SHA-1, the fallback text itself becomes the id and is cached like a real
                // one.
                cachedId = "id_not_available";
            }
        }
        return cachedId;
    }
}
