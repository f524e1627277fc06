/*
 * Dagger Factory for ThumbnailCachingConfig, which needs no dependencies. create() returns one
 * shared factory held in InstanceHolder, while get() builds a new config on each call, leaving the
 * Singleton instance to the component that caches it.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThumbnailCachingConfig_Factory implements Factory<ThumbnailCachingConfig> {
  @Override
  public final ThumbnailCachingConfig get() {
    return new ThumbnailCachingConfig();
  }

  public static ThumbnailCachingConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Class initialization creates INSTANCE once, the first time create() reads it.
  public static final class InstanceHolder {
    public static final ThumbnailCachingConfig_Factory INSTANCE = new ThumbnailCachingConfig_Factory();

    private InstanceHolder() {
    }
  }
}
