/*
 * Supplies the rebuildable network object from the module's no-argument provideRebuildableNetwork,
 * so it needs no providers.
 */
package com.minonia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelLibraryModule_ProvideRebuildableNetworkFactory implements Factory {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideRebuildableNetworkFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Each get() calls the module again; null throws NullPointerException.
    return Preconditions.checkNotNull(module.provideRebuildableNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
