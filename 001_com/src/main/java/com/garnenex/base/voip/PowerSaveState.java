/*
 * Reports whether the device's battery saver mode is on.
 */
package com.garnenex.base.voip;

public interface PowerSaveState {
    boolean isPowerSaveEnabled();
}
