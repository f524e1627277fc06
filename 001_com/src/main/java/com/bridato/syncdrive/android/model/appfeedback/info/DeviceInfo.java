/*
 * Collects Android build fields, display metrics and app identifiers into one string map held by
 * this singleton. Each populateInfo call overwrites the keys it writes, and getInfo returns that
 * same live map, so callers see later updates. Passing true skips the phone number and device id
 * entries, but it does not remove entries written by an earlier call that passed false.
 */
package com.bridato.syncdrive.android.model.appfeedback.info;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.appfeedback.GlobalInfo;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceInfo {
    public final AndroidSystemInfo androidSystemInfo;
    public final Context context;
    public final GlobalInfo globalInfo;
    /**
     * Starts empty, so getInfo before any populateInfo call returns an empty map.
     */
    public Map<String, String> info = new HashMap<>();

    @Inject
    public DeviceInfo(Context context, GlobalInfo globalInfo, AndroidSystemInfo androidSystemInfo) {
        this.context = context;
        this.globalInfo = globalInfo;
        this.androidSystemInfo = androidSystemInfo;
    }

    public void populateInfo(boolean excludeUserInfo) {
        String mdn;
        String deviceId;
        this.info.put("android_version", Build.VERSION.RELEASE);
        this.info.put("build_board", Build.BOARD);
        this.info.put("build_brand", Build.BRAND);
        this.info.put("build_cpuabi2", Build.CPU_ABI2);
        this.info.put("build_cpuabi", Build.CPU_ABI);
        this.info.put("build_device", Build.DEVICE);
        this.info.put("build_display", Build.DISPLAY);
        this.info.put("build_manufacturer", Build.MANUFACTURER);
        this.info.put("build_model", Build.MODEL);
        this.info.put("build_radio", Build.RADIO);
        // Only this branch touches user-identifying values. Everything else is written on every
        // call.
        if (!excludeUserInfo) {
            mdn = this.androidSystemInfo.getInfo("device_mdn");
            this.info.put("mdn", mdn);
            deviceId = this.androidSystemInfo.getInfo("device_id");
            this.info.put("device_id", deviceId);
        }
        // Metrics come from the injected context's resources, so they reflect that context's
        // current configuration.
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        this.info.put("display_height", String.valueOf(dm.heightPixels));
        // This key holds the logical density as a float string, so a density of 3.0 is stored as
        // "3.0".
        this.info.put("display_pixel_format", String.valueOf(dm.density));
        // densityDpi gets an "X" prefix, so 480 is stored as "X480". The scaled density below is
        // stored the same way, so 2.75 becomes "X2.75".
        this.info.put("display_metrics_density", new StringBuilder().append("X").append(dm.densityDpi).toString());
        this.info.put("display_metrics_width_pixels", String.valueOf(dm.widthPixels));
        this.info.put("display_metrics_scale_density", new StringBuilder().append("X").append(dm.scaledDensity).toString());
        this.info.put("display_metrics_xdpi", String.valueOf(dm.xdpi));
        this.info.put("display_metrics_ydpi", String.valueOf(dm.ydpi));
        this.info.put("package_name", this.globalInfo.getPackageName());
        this.info.put("installation_id", this.globalInfo.getInstallationId());
    }

    /**
     * Returns the live map, not a copy, so a caller's changes alter this object's state.
     */
    public Map<String, String> getInfo() {
        return this.info;
    }
}
