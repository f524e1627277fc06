/*
 * Builds identification strings from the device's build properties. sanitizeName normalizes single
 * names, getDeviceKey joins brand, product and model into one key, and buildVoxKey puts that key
 * together with the OS version, screen size and app version into one " - " separated string, which
 * it logs and returns.
 */
package com.minonia.nab.vox.sync.tools.device;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.tools.VersionTools;

import java.util.Locale;

public class DeviceTools {

    /**
     * Dots, spaces and hyphens become underscores, and lowercasing uses the root locale so the
     * result doesn't change with the device language. Null stays null. Example: "Baz 2-X" gives
     * "baz_2_x".
     */
    public static String sanitizeName(String name) {
        if (name == null)
            return null;
        return name.replace('.', '_').replace(' ', '_').replace('-', '_').toLowerCase(Locale.ROOT);
    }

    /**
     * The format is brand.product_model.sync. A null field adds the text "null" through string
     * concatenation. Example: brand "Foo", product "bar-1", model "Baz 2" gives
     * "foo.bar_1_baz_2.sync".
     */
    public static String getDeviceKey() {
        return sanitizeName(Build.BRAND) + '.' +
        sanitizeName(Build.PRODUCT) + '_' +
        sanitizeName(Build.MODEL) +
        ".sync";
    }

    public static String getModel() {
        String ret;
        if (Build.MODEL == null)
            ret = "";
        else
            ret = Build.MODEL;
        // Unlike sanitizeName, this lowercases with the default locale and keeps punctuation.
        return ret.toLowerCase(Locale.getDefault());
    }

    /**
     * The parts, in order, are a fixed prefix, the Android version with its dots removed plus the
     * screen size in pixels, the app version, getDeviceKey, and fixed trailing fields. Example:
     * release "13.1" on a 1080x2400 display gives "ANDROID_V131_1080x2400".
     */
    public final String buildVoxKey(Context context, Log log) {

        StringBuilder sb = new StringBuilder();
        sb.append("Examplecorp - sync - ");
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        String version = Build.VERSION.RELEASE;
        if (version == null) {
            // The placeholder keeps the version segment well formed when the release is null.
            version = "xxx";
        }
        sb.append("ANDROID_V" + version.replace(".", "") + "_" + screenWidth + "x" + screenHeight);
        sb.append(" - ");
        sb.append(VersionTools.getAppVersion(context, log));
        sb.append(" - ");
        sb.append(getDeviceKey());
        sb.append(" - en - 0.00");

        ((LogImpl) log).d("NabCoreServices", "DeviceTools - getXVoxKey - XVoxKey = " + sb.toString(), new Object[0]);

        return sb.toString();

    }

}
