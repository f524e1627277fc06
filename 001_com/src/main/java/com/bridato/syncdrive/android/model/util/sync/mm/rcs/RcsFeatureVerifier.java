/*
 * Decides whether RCS handling applies. isDeviceSupported matches the device's manufacturer and
 * model against an allowlist from the API configuration, and isRcsEnabled reads a debug property
 * that, when present, overrides a feature flag. The message store calls isDeviceSupported before
 * writing any RCS row.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.os.Build;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public class RcsFeatureVerifier {

    public final DebugProperties debugProperties;

    public final FeatureFlag featureFlag;

    public final ApiConfigManager configManager;

    @Inject
    public RcsFeatureVerifier(final DebugProperties debugProperties, final FeatureFlag featureFlag, final ApiConfigManager configManager) {
        this.debugProperties = debugProperties;
        this.featureFlag = featureFlag;
        this.configManager = configManager;
    }

    @NotNull
    public String getDeviceName() {
        // Builds a "manufacturer/model" string, the form the configured allowlist entries must
        // use.
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        return manufacturer + "/" + model;
    }

    public boolean isDeviceSupported() {
        final String deviceName = getDeviceName();

        boolean isSupported = false;
        // The match ignores case and stops at the first hit, and an empty allowlist always yields
        // false.
        for (String supportedDevice : configManager.getRcsSupportedDevices()) {
            if (supportedDevice.equalsIgnoreCase(deviceName)) {
                isSupported = true;
                break;
            }
        }

        return isSupported;
    }

    public boolean isRcsEnabled() {

        // A debug property, when set, overrides the feature flag.
        final String debugRcsEnableValue = debugProperties.properties == null ? null
                : debugProperties.properties.getProperty("rcsMessages");
        if (null != debugRcsEnableValue) {
            // Any non-null value other than exactly "true", including "TRUE", disables RCS,
            // because equals is case-sensitive.
            return "true".equals(debugRcsEnableValue);
        }

        return featureFlag.getFlag("rcsMessages");
    }

}
