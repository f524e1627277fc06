/*
 * Produces FileCreateDvExceptionConverter instances, which take no constructor arguments; get()
 * builds a new converter on every call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils;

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
public final class FileCreateDvExceptionConverter_Factory implements Factory<FileCreateDvExceptionConverter> {
  @Override
  public FileCreateDvExceptionConverter get() {
    return new FileCreateDvExceptionConverter();
  }

  // Always returns the same factory object, the one held by InstanceHolder.
  public static FileCreateDvExceptionConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The JVM initializes this nested class on its first access, such as the first create() call, so
  // INSTANCE is built exactly once.
  public static final class InstanceHolder {
    public static final FileCreateDvExceptionConverter_Factory INSTANCE = new FileCreateDvExceptionConverter_Factory();

    private InstanceHolder() {}
  }
}
