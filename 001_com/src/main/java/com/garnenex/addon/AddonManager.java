package com.garnenex.addon;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * The privileged addon app, which writes secure and global settings on the app's behalf through its
 * settings provider.
 */
public class AddonManager {
    public static final String ADDON_PACKAGE = "com.garvimex.addon.generic";
    private static final String SETTINGS_AUTHORITY = ADDON_PACKAGE + ".settings";

    public final Status status;
    private final Context context;

    public AddonManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.status = new Status(this.context.getPackageManager());
    }

    public void putGlobalSetting(String key, String value) {
        putSetting("global", key, value);
    }

    public void putSecureSetting(String key, String value) {
        putSetting("secure", key, value);
    }

    private void putSetting(String namespace, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("name", key);
        values.put("value", value);
        context.getContentResolver().insert(
                Uri.parse("content://" + SETTINGS_AUTHORITY + "/" + namespace), values);
    }

    /**
     * Whether the addon is installed, and whether it may write secure settings.
     */
    public static class Status {
        private final PackageManager packageManager;

        Status(PackageManager packageManager) {
            this.packageManager = packageManager;
        }

        public boolean isInstalled() {
            try {
                packageManager.getPackageInfo(ADDON_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public boolean isPresent() {
            return isInstalled();
        }

        public boolean hasSecureSettingsProvider() {
            return isInstalled()
                    && packageManager.checkPermission("android.permission.WRITE_SECURE_SETTINGS", ADDON_PACKAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && packageManager.resolveContentProvider(SETTINGS_AUTHORITY, 0) != null;
        }
    }
}
