/*
 * Supplies the local file cache database name as a String binding marked with a name qualifier.
 * The module produces it with no other dependencies.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class ModelLibraryModule_ProvideLocalFileCacheDbNameFactory implements Factory<String> {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideLocalFileCacheDbNameFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public final String get() {
    String dbName = module.provideLocalFileCacheDbName();
    // A null name from the module fails here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(dbName);
    return dbName;
  }
}
