package com.bridato.syncdrive.android.model.configuration;

/**
 * What the handset allows the caches and lists, read once from its screen, storage and memory.
 */
public interface DeviceProperties {

    /** Reads the handset's memory once, before the caches size themselves from it. */
    void init();

    /** True on a large or extra-large screen. */
    boolean isTablet();

    /** Bytes the list cache may keep on disk. */
    long getDiskCacheSize();

    /** Bytes the preview image cache may keep. */
    long getPreviewCacheSize();

    /** How many description containers the RAM cache may hold. */
    int getMaxAllowedDcCount();

    /** How many items the RAM cache may hold across its containers. */
    int getMaxAllowedItemsCount();
}
