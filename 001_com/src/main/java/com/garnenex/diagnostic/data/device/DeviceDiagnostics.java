package com.garnenex.diagnostic.data.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

/**
 * The device facts sent beside the uploaded device events: the build of the device, its locale
 * and this app's version.
 */
public class DeviceDiagnostics {
    private final Context context;

    public DeviceDiagnostics(Context context) {
        this.context = context.getApplicationContext();
    }

    public HashMap<String, String> getDeviceInfo() {
        HashMap<String, String> info = new HashMap<>();
        info.put("build_brand", Build.BRAND);
        info.put("build_model", Build.MODEL);
        info.put("build_release", Build.VERSION.RELEASE);
        info.put("build_sdk", Integer.toString(Build.VERSION.SDK_INT));
        info.put("locale", Locale.getDefault().toString());
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("app_version_name", packageInfo.versionName);
            info.put("app_version_code", Integer.toString(packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // An app that can't see its own package reports no version.
        }
        return info;
    }
}
