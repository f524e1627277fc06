package com.bridato.syncdrive.android.model.thumbnails;

import android.view.WindowManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThumbnailCachingConfig {

    /**
     * Used as a divisor, not a percentage: the cache size is maxMemory / 16.
     */
    private static final int DEFAULT_MEM_MAX_CACHE_PERCENT = 16;

    private static final int DEFAULT_THREAD_COUNT = 5;

    @Inject
    public ThumbnailCachingConfig(ApiConfigManager apiConfigManager, DeviceProperties devProp, WindowManager windowManager) {

    }

    /**
     * Returns the maximum memory-cache size: 1/16th of the max heap.
     */
    public int getCacheSize() {
        // compute memory cache size as a ratio of the max application heap
        final int memoryClass = (int) Runtime.getRuntime().maxMemory();
        // For example, a 268,435,456-byte heap gives a 16,777,216-byte cache.
        return memoryClass / DEFAULT_MEM_MAX_CACHE_PERCENT;
    }

    /**
     * @return the number of background processing threads (5).
     */
    public int getThreadCount() {
        return DEFAULT_THREAD_COUNT;
    }
}
