package com.avast.android.burger.settings;

/**
 * Provides access to services settings.
 */
public interface Settings {

    /**
     * True once device info has been sent.
     */
    boolean getDeviceInfoDone();
}
