/*
 * Dagger factory that makes a new StreamOutputCollection on each get; create returns one shared
 * factory from a lazily loaded holder class, and the factory itself caches no collection.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StreamOutputCollection_Factory implements Factory<StreamOutputCollection> {
  @Override
  public StreamOutputCollection get() {
    return new StreamOutputCollection();
  }

  public static StreamOutputCollection_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final StreamOutputCollection_Factory INSTANCE = new StreamOutputCollection_Factory();

    private InstanceHolder() {}
  }
}
