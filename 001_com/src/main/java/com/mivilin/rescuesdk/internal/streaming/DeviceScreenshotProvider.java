package com.mivilin.rescuesdk.internal.streaming;

/**
 * Base class for platform providers of device screenshots
 */
public abstract class DeviceScreenshotProvider implements ScreenshotProvider {

    /**
     * Never ready unless a subclass overrides this.
     */
    @Override
    public boolean isReady() {
        return false;
    }
}
