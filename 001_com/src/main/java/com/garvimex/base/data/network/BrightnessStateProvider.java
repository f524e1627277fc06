package com.garvimex.base.data.network;

/**
 * The screen's brightness settings.
 */
public interface BrightnessStateProvider {
    /** The brightness level, 0 to 255. */
    int getBrightness();

    /** 1 for automatic brightness, 0 for manual. */
    int getAutoBrightnessMode();
}
