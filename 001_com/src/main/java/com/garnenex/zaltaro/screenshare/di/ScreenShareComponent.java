/*
 * Declares one injection entry point that takes the ScreenShareActivity to populate.
 */
package com.garnenex.zaltaro.screenshare.di;

import com.garnenex.zaltaro.screenshare.ScreenShareActivity;

public interface ScreenShareComponent {
    void inject(ScreenShareActivity screenShareActivity);
}
