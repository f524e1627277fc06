package com.garnenex.backup.availability;

/**
 * Abstraction for checking whether the native library is present on the device.
 */
public interface NativeLibraryProbe {
    /**
     * Checked during feature sync to decide whether backup alerts stay enabled.
     */
    boolean isAvailable();
}
