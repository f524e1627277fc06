package com.garnenex.base.helper;

import android.content.Context;

import com.garnenex.base.util.ErrorReporter2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Installs the addon as a system app on a rooted device: the apk is copied to the cache, then
 * su remounts /system, copies it into /system/priv-app and reboots.
 */
public final class SystemAddonInstaller {
    private static final String TARGET = "/system/priv-app/GarneNexAddon.apk";

    private SystemAddonInstaller() {
    }

    public static boolean canInstallAsSystem(Context context) {
        RootDetector detector = new RootDetector(context);
        return detector.hasBinary("su");
    }

    public static void installAsSystem(Context context, InputStream in) throws IOException {
        File apk = new File(context.getCacheDir(), "system-addon.apk");
        FileOutputStream out = new FileOutputStream(apk);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
        String script = "mount -o rw,remount /system"
                + " && cat " + apk.getAbsolutePath() + " > " + TARGET
                + " && chmod 644 " + TARGET
                + " && mount -o ro,remount /system"
                + " && reboot";
        Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", script});
        try {
            if (process.waitFor() != 0) {
                throw new IOException("System install failed with exit code " + process.exitValue());
            }
        } catch (InterruptedException e) {
            ErrorReporter2.getInstance().logError("System install interrupted", e);
            Thread.currentThread().interrupt();
        }
    }
}
