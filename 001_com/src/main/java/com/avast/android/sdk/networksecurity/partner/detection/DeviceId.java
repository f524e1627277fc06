/*
 * Computes a device identifier once and caches it in a static field: the hex SHA-1 of Build.SERIAL
 * followed by the hex SHA-1 of the Android ID.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class DeviceId {
    /**
     * Null until the first getDeviceId call; after that the Context argument is ignored.
     */
    public static String deviceId;

    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            try {
                StringBuilder append = new StringBuilder().append(HexUtils.toHex(MessageDigest.getInstance("SHA-1").digest(Build.SERIAL.getBytes(StandardCharsets.UTF_8))));
                String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
                // A null or empty Android ID is replaced by "id_not_available" before hashing, so
                // the second half is still a digest.
                deviceId = append.append(HexUtils.toHex(MessageDigest.getInstance("SHA-1").digest((TextUtils.isEmpty(string) ? "id_not_available" : string).getBytes(StandardCharsets.UTF_8)))).toString();
            } catch (NoSuchAlgorithmException e) {
                // Without SHA-1, the whole identifier becomes the fallback text, with no hashed
                // part.
                deviceId = "id_not_available";
            }
        }
        return deviceId;
    }
}
