package com.mivilin.rescuesdk.internal.app;

import android.os.Build;

/**
 * Provides {@link OsInfo} implementation based on the {@link Build} {@literal Android} API.
 */
public final class DefaultOsInfo implements OsInfo {

    /**
     * Provides the commercial model name of the device.
     *
     * @return the commercial model name
     */
    @Override
    public String getModel() {
        // Values below come straight from android.os.Build and are not cached or validated here.
        return Build.MODEL;
    }

    /**
     * Provides the API level of the platform.
     *
     * @return the platform api level
     */
    @Override
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Provides the user visible platform version.
     *
     * @return the platform version visible to user
     */
    @Override
    public String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Provides the name of the manufacturer.
     *
     * @return the name of the manufacturer of the device
     */
    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Provides the baseband version.
     *
     * @return the version of the baseband operating system in place
     */
    @Override
    public String getRadioVersion() {
        // The platform returns null when the radio version is not known, so callers must accept
        // null.
        return Build.getRadioVersion();
    }
}
