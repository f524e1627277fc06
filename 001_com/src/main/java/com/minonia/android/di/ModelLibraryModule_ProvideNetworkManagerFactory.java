/*
 * Supplies the network manager straight from the module's provideNetworkManager, which takes no
 * arguments, so this factory holds no providers.
 */
package com.minonia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelLibraryModule_ProvideNetworkManagerFactory implements Factory {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideNetworkManagerFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideNetworkManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
