/*
 * Dagger factory for MimeTypeMap with no dependencies: create() hands out one shared factory,
 * while each get() still builds a new map.
 */
package com.minonia.mobilecomponents.android.messageminder.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MimeTypeMap_Factory implements Factory<MimeTypeMap> {
  @Override
  public MimeTypeMap get() {
    return new MimeTypeMap();
  }

  public static MimeTypeMap_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The shared factory is made only when create() first touches this holder, by the JVM's lazy
   * class initialization.
   */
  public static final class InstanceHolder {
    public static final MimeTypeMap_Factory INSTANCE = new MimeTypeMap_Factory();

    private InstanceHolder() {}
  }
}
