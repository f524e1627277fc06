/*
 * Supplies the database name string from ModelLibraryModule. It needs no other input, and get
 * throws NullPointerException if the module returns null.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvidePrivateLocalFileCacheDbNameFactory implements Provider<String> {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvidePrivateLocalFileCacheDbNameFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String name = module.providePrivateLocalFileCacheDbName();
    // The name is fetched anew from the module on each get call.
    Objects.requireNonNull(name, "Cannot return null from a non-@Nullable @Provides method");
    return name;
  }
}
