/*
 * Gathers device and app details once, at construction, into public final fields that callers read
 * later. The device type comes from the tablet check, the identifier is the package name, and the
 * device name joins manufacturer and model with a slash. The user agent is formatted from a string
 * resource with the app version, the language-region value, the OS release and the same device
 * name. Construction fails with an unchecked exception when the package info cannot be found.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bridato.syncdrive.android.model.R;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class Client {

    public final String deviceName;
    public final String deviceType;
    public final String userAgent;
    /** Sent as X-Client-Identifier: the app's package name. */
    public final String identifier;
    /** Sent as X-Client-Platform. */
    public final String platform = "Android";

    @Inject
    public Client(final Context context, final Build build,
                  final ApiConfigManager apiConfigManager,
                  final PackageManager packageManager,
                  @Named ("localized-language-region") final String languageRegion) {
        // isTablet() is asked only here, and the field is final, so a later change in
        // ApiConfigManager is not seen by this object.
        deviceType = (apiConfigManager.isTablet()) ? "TABLET" : "HANDSET";
        identifier = context.getPackageName();
        String manufacturer = android.os.Build.MANUFACTURER;
        // Fall back to the device, then the product name when no model is set
        String deviceModel = android.os.Build.MODEL;
        if (deviceModel == null || deviceModel.isEmpty()) {
            deviceModel = android.os.Build.DEVICE;
            if (deviceModel == null || deviceModel.isEmpty()) {
                deviceModel = android.os.Build.PRODUCT;
            }
        }
        // Manufacturer M and model X give "M/X". If MODEL, DEVICE and PRODUCT are all empty, the
        // part after the slash is empty, or "null" when PRODUCT is null.
        deviceName = manufacturer + "/" + deviceModel;
        int resId = R.string.application_user_agent;
        String version;
        try {
            version = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        String mobileOs = "Android" + " " + android.os.Build.VERSION.RELEASE;
        // The four arguments fill the resource's format placeholders in this order: version,
        // language-region, "Android" plus the release, then the device name.
        userAgent = context.getString(resId, version, languageRegion, mobileOs,
                manufacturer + "/" + deviceModel);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPlatform() {
        return platform;
    }
}
