/*
 * Dagger factory for FilePathHashtableHandler: get() builds a new handler on each call, as the
 * Singleton scope is only recorded in metadata here, and create() returns one shared factory from
 * a lazily loaded holder class.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FilePathHashtableHandler_Factory implements Factory<FilePathHashtableHandler> {
  @Override
  public final FilePathHashtableHandler get() {
    return new FilePathHashtableHandler();
  }

  public static FilePathHashtableHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final FilePathHashtableHandler_Factory INSTANCE = new FilePathHashtableHandler_Factory();

    private InstanceHolder() {}
  }
}
