package com.bridato.syncdrive.android.model.manager;

/**
 * Implementations drop every cached entry when clear() is called.
 */
public interface FileCacheManager {

    /**
     * clear all cached data.
     */
    void clear();
}
