package com.mivilin.rescuesdk.internal.deviceinfo.display;

/**
 * A screen timeout of -1 means the setting was not found.
 */
public interface DisplaySettings {

    /**
     * Gets whether the auto brightness (adaptive brightness) is enabled.
     *
     * @return {@code true} if auto brightness is on, {@code false} otherwise
     */
    boolean isAutoBrightness();

    /**
     * Gets the time period, in milliseconds, of inactivity time before the screen of
     * the device goes black. Note: it reflects only the current settings, not the
     * current state of screen.
     *
     * @return the time period in milliseconds before screen timeout
     */
    long getScreenTimeout();

}
