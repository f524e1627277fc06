/*
 * Dagger factory that returns a new FileInputStreamFactoryImpl from each get call, while create
 * hands out one shared factory.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FileInputStreamFactoryImpl_Factory implements Factory<FileInputStreamFactoryImpl> {
  @Override
  public FileInputStreamFactoryImpl get() {
    return new FileInputStreamFactoryImpl();
  }

  public static FileInputStreamFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Holder class: the JVM initializes it on first access to INSTANCE, so the shared factory is
   * built lazily and only once, without explicit locking.
   */
  public static final class InstanceHolder {
    public static final FileInputStreamFactoryImpl_Factory INSTANCE = new FileInputStreamFactoryImpl_Factory();

    private InstanceHolder() {}
  }
}
