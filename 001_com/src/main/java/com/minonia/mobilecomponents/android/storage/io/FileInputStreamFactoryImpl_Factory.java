/*
 * Dagger factory for FileInputStreamFactoryImpl: create returns one shared factory instance, held
 * in a nested holder class that the JVM initializes on first use, while get builds a new stateless
 * implementation on every call.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FileInputStreamFactoryImpl_Factory implements Factory<FileInputStreamFactoryImpl> {
  public static FileInputStreamFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public FileInputStreamFactoryImpl get() {
    return new FileInputStreamFactoryImpl();
  }

  public static final class InstanceHolder {
    public static final FileInputStreamFactoryImpl_Factory INSTANCE = new FileInputStreamFactoryImpl_Factory();

    private InstanceHolder() {
    }
  }
}
