/*
 * Fixed-size holding list for released objects: release() appends and clear() empties. Each is
 * synchronized on the instance, so their size checks and edits do not interleave. Nothing here
 * takes an object back out. clear() first logs the pool name and size when log is set.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;

import java.util.ArrayList;

public class ObjectPoolFactory<T> {

    public final ArrayList<Object> pool;

    public String name;

    public int maxPoolSize = 20;

    public Log log;

    public ObjectPoolFactory() {
        pool = new ArrayList<>(maxPoolSize);
    }

    public ObjectPoolFactory(final String name) {
        this.name = name;
        pool = new ArrayList<>(maxPoolSize);
    }

    /** Adds the object to the pool, dropping the oldest entry once the pool is full. */
    public final synchronized void release(final ThumbnailCacheManagerImpl.PoolableLoadRequest object) {
        // With maxPoolSize 20 and 20 entries, a 21st release removes index 0, so the size stays
        // 20.
        if (pool.size() >= maxPoolSize) {
            pool.remove(0);
        }
        pool.add(object);
    }

    public final synchronized void clear() {
        Log log = this.log;
        if (log != null) {
            ((LogImpl) log).log("ObjectPoolFactory", "clear, %s.poolSize: %d", name, pool.size());
        }
        pool.clear();

    }
}
