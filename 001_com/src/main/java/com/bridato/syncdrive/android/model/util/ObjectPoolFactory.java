package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

import java.util.ArrayList;

/**
 * Creates and manages an object pool.<br>
 * Implements a simple acquire-return of object instances.
 */
public class ObjectPoolFactory<T> {

    private static final String TAG = "ObjectPoolFactory";
    private static final int REUSE_LOG_THRESHOLD = 500;

    public ArrayList<T> pool;
    public int maxPoolSize;
    public int acquireCount;
    public int reuseCount;
    public String poolName;
    public Log log;

    /**
     * Instantiates an empty instance with max pool size of 20.
     */
    public ObjectPoolFactory() {
        maxPoolSize = 20;
        pool = new ArrayList<T>(maxPoolSize);
    }

    public ObjectPoolFactory(final String poolName) {
        this();
        this.poolName = poolName;
    }

    public void setLog(final Log log) {
        this.log = log;
    }

    /**
     * Acquires an object instance.<br>
     * A further call to this method will return a different instance.<br>
     * If no instances in the pool returns null<br>
     * To release the instances to the pool see {@link #release(Object)}
     *
     * @return an object instance or null
     */
    public synchronized T acquire() {
        // Misses count as well, so reuseCount / acquireCount is the hit ratio.
        acquireCount++;
        if (pool.isEmpty()) {
            return null;
        } else {
            // Taking from the front hands out the longest-pooled instance first.
            final T obj = pool.remove(0);

            // the reuse count is only tracked while a log is set
            if (log != null && ++reuseCount % REUSE_LOG_THRESHOLD == 0) {
                // Logged once every 500 reuses, so 800 acquires and 500 reuses log r = 0.625.
                log.d(TAG, "%s: {aC: %d, rC: %d, r: %s}", poolName, acquireCount, reuseCount, (acquireCount == 0 ? "N/A" : ((double) reuseCount / acquireCount)));
            }
            return obj;
        }
    }

    /**
     * Releases an object instance.
     *
     * @param instance The object instance to pool
     */
    public synchronized void release(final T instance) {
        // Lowering maxPoolSize does not shrink an existing pool. Each release drops only the
        // oldest entry, so the size stays where it was. A released null comes back from acquire
        // looking like an empty pool.
        if (pool.size() >= maxPoolSize) {
            // If too many objects in the pool, we throw out the oldest one to make room for the new one.
            pool.remove(0);
        }
        pool.add(instance);
    }

    /**
     * Sets the maximum size of the pool.
     *
     * @param poolMaxSize The maximum number of elements to pool.
     */
    public synchronized void setMaxPoolSize(final int poolMaxSize) {
        maxPoolSize = poolMaxSize;
    }

    /**
     * Clears the pool.
     */
    public synchronized void clear() {
        if (log != null) {
            log.d(TAG, "clear, %s.poolSize: %d", poolName, Integer.valueOf(pool.size()));
        }
        pool.clear();
    }
}
