/*
 * Holds the injected app Context and logger as a singleton, and adds a static helper that
 * capitalizes a string's first character.
 */
package com.bridato.syncdrive.android.model.device;

import android.content.Context;
import android.text.TextUtils;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceDetails {

    public final Context context;
    public final Log log;


    @Inject
    public DeviceDetails(Context context, Log log ) {
        this.context = context;
        this.log = log;
    }

    /**
     * Null or empty input comes back unchanged, so "wifi" gives "Wifi".
     */
    public static String capitalizeFirst(String s) {
        if (!TextUtils.isEmpty(s)) {
            return Character.toUpperCase(s.charAt(0)) + s.substring(1);
        }
        return s;
    }
}
