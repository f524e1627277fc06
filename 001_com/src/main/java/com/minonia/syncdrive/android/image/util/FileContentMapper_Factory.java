package com.minonia.syncdrive.android.image.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory. get() builds a new FileContentMapper on every call.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FileContentMapper_Factory implements Factory<FileContentMapper> {

  @Override
  public FileContentMapper get() {
    return new FileContentMapper();
  }

  public static FileContentMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final FileContentMapper_Factory INSTANCE = new FileContentMapper_Factory();
  }
}
