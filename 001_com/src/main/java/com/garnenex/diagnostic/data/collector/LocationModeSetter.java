/*
 * Writes the mobile-data and location-provider settings through an add-on. It throws
 * SecurityException when the add-on is absent or has no secure settings provider. A lazily created
 * singleton holds the AddonManager. putSetting sends each key to the global or secure table
 * according to the namespace in its settings URI. toProviderString and parseLocationProvider
 * convert between the enum and provider strings.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.Context;
import android.provider.Settings;

import com.garnenex.addon.AddonManager;
import com.garnenex.common.util.Maybe;

import java.util.Locale;

public class LocationModeSetter {

    private static LocationModeSetter instance;
    AddonManager addon;

    public enum LocationProvider {
        DEVICE, NETWORK, DEVICE_NETWORK, NONE
    }

    private LocationModeSetter(Context context) {
        addon = new AddonManager(context);
    }

    /**
     * Not synchronized. The first caller's context is kept for the whole process, and contexts
     * passed later are ignored.
     */
    public static LocationModeSetter getInstance(Context context) {
        if (instance == null) {
            instance = new LocationModeSetter(context);
        }
        return instance;
    }

    public void setMobileDataEnabled(boolean isEnabled) throws SecurityException {
        if (!addon.status.isPresent() || !addon.status.hasSecureSettingsProvider()) {
            throw new SecurityException("Addon is not present or does not have secure settings provider");
        } else {
            putSetting("mobile_data", (isEnabled) ? "1" : "0");
        }
    }

    public void setLocationProvider(LocationProvider locationProvider) throws SecurityException {
        if (!addon.status.isPresent() || !addon.status.hasSecureSettingsProvider()) {
            throw new SecurityException("Addon is not present or does not have secure settings provider");
        } else {
            putSetting("location_providers_allowed", toProviderString(locationProvider));
        }
    }

    private void putSetting(String key, String value) {
        // Splitting the path on "/" gives an empty first element, so index 1 holds the first path
        // segment. For example, "/global/mobile_data" goes to putGlobalSetting, and any other
        // namespace goes to putSecureSetting.
        String path = Settings.Secure.getUriFor(key).getPath();
        String[] pathSplit = path.split("/");
        String namespace = pathSplit[1];

        if (namespace.equals("global")) {
            addon.putGlobalSetting(key, value);
        } else {
            addon.putSecureSetting(key, value);
        }
    }

    /**
     * NONE maps to the empty string, which parseLocationProvider turns back into NONE.
     */
    private String toProviderString(LocationProvider locationProvider) {
        switch (locationProvider) {
            case DEVICE:
                return "gps";
            case NETWORK:
                return "network";
            case DEVICE_NETWORK:
                return "network,gps";
            case NONE:
                return "";
            default:
                return "";
        }
    }

    public Maybe<LocationProvider> parseLocationProvider(String value) {
        // Locale.US lower-casing makes the match case-insensitive whatever the device locale is.
        // Both "none" and "" parse to NONE. The reversed order "gps,network" is not recognized and
        // yields nothing, and a null value throws.
        final String lowerValue = value.toLowerCase(Locale.US);
        if (lowerValue.equals("gps")) {
            return Maybe.just(LocationProvider.DEVICE);
        } else if (lowerValue.equals("network")) {
            return Maybe.just(LocationProvider.NETWORK);
        } else if (lowerValue.equals("network,gps")) {
            return Maybe.just(LocationProvider.DEVICE_NETWORK);
        } else if (lowerValue.equals("")) {
            return Maybe.just(LocationProvider.NONE);
        } else if (lowerValue.equals("none")) {
            return Maybe.just(LocationProvider.NONE);
        }
        return Maybe.nothing();
    }

}
