package com.garvimex.diagnostic.data.provider.settings;

/**
 * The device settings the diagnostics read, each as the raw text the settings store holds.
 */
public interface RadioState {
    String getDataRoaming();

    String getInstallNonMarketApps();

    String getAdbEnabled();

    String getAirplaneMode();

    String getAccelerometerRotation();

    String getHapticFeedback();

    String getScreenOffTimeout();

    String getStayAwakeWhilePlugged();

    String getScreenBrightness();

    String getScreenBrightnessMode();
}
