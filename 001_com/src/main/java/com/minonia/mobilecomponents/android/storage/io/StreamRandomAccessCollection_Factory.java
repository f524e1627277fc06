/*
 * Dagger factory for StreamRandomAccessCollection, which needs no dependencies, so one shared
 * factory instance serves every caller.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StreamRandomAccessCollection_Factory implements Factory<StreamRandomAccessCollection> {
  @Override
  public final StreamRandomAccessCollection get() {
    return new StreamRandomAccessCollection();
  }

  public static StreamRandomAccessCollection_Factory create() {
    // The holder class is initialized on first access, so INSTANCE is created lazily and only
    // once, with class initialization guarding against concurrent creation.
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final StreamRandomAccessCollection_Factory INSTANCE = new StreamRandomAccessCollection_Factory();

    private InstanceHolder() {}
  }
}
