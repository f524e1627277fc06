/*
 * Holds shared static maps and a 1024-entry LruCache, all created once when the class is first
 * initialized and used directly through its fields.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.util.LruCache;

import java.util.HashMap;

public abstract class CacheRegistry {

    public static final HashMap registry;
    public static final LruCache lruCache;
    public static final HashMap memoryMap;
    public static final HashMap pendingMap;

    static {
        memoryMap = new HashMap();
        pendingMap = new HashMap();
        new HashMap();
        lruCache = new LruCache(1024);
        registry = new HashMap();
    }
}
