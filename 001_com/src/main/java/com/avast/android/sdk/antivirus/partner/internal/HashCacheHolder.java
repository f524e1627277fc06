package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Cache holder, which initializes cache implementation if no custom one is provided by user.
 *
 */
public abstract class HashCacheHolder
{
  public static CacheStrategy cache;

  /**
   * Get active cache strategy implementation. If no custom implementation is registered, returns the default cache.
   *
   * @return cache strategy
   */
  public synchronized static CacheStrategy getCache()
  {
    Log2.logTrace("Getting cache for hashes");

    if (cache == null)
    {
      cache = new NoOpCache();
    }
    return cache;
  }

  /**
   * Register a new custom cache implementation.
   *
   * @param hashCache cache implementation to register
   */
  public synchronized static void setCache(FileHashCache hashCache)
  {
    Log2.logTrace("Registering new cache for hashes");

    cache = hashCache;
  }
}
