/*
 * Dagger factory that builds a new FilePathHashtableHandler on each get(). create() returns the
 * single factory held in InstanceHolder, which is made when that class is first used. Singleton
 * scoping is applied by the component using the factory.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FilePathHashtableHandler_Factory implements Factory<FilePathHashtableHandler> {
  @Override
  public FilePathHashtableHandler get() {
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
