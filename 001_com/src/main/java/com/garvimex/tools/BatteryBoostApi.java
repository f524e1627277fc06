package com.garvimex.tools;

import androidx.core.util.Pair;

/**
 * Allows to perform all battery boost operations:
 * <p>
 * {@link BatteryBoostApi#getBluetooth()} - returns object for Bluetooth boost operations.
 * <p>
 * {@link BatteryBoostApi#getWiFi()} - returns object for Wi-Fi boost operations.
 * <p>
 * {@link BatteryBoostApi#getScreenBrightness()}  - returns object for Screen Brightness boost operations.
 * <p>
 * {@link BatteryBoostApi#getScreenTimeout()} - returns object for Screen Timeout boost operations.
 * <p>
 * {@link BatteryBoostApi#getSilentMode()} - returns object for manipulation with Silent Mode.
 * <p>
 * {@link BatteryBoostApi#boostAll()}  - run all the boost procedures.
 * <p>
 * {@link BatteryBoostApi#unboostAll()} - run all the unboost procedures.
 */
public interface BatteryBoostApi {
    /**
     * BatteryBoostManager returns null here when the device has no default Bluetooth adapter, so
     * callers must check for null before using it.
     */
    BatteryBoost<BatteryBoost.Status> getBluetooth();

    BatteryBoost<BatteryBoost.Status> getWiFi();

    /**
     * The Integer is the brightness value kept alongside the status.
     */
    BatteryBoost<Pair<BatteryBoost.Status, Integer>> getScreenBrightness();

    /**
     * The Long is the screen timeout in milliseconds.
     */
    BatteryBoost<Pair<BatteryBoost.Status, Long>> getScreenTimeout();

    BatteryBoost<BatteryBoost.Status> getSilentMode();

    /**
     * Run boost procedure for all boost objects.
     */
    void boostAll();

    /**
     * Run unboost procedure for all boost objects.
     */
    void unboostAll();
}
