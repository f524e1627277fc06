/*
 * Supplies the UserDetailsVaultCacheExtraRetriever produced by
 * ModelLibraryModule.provideUserDetailsVaultCacheExtraRetriever. The module receives a retriever
 * of that same type, taken from the injected provider when get runs.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.familyshare.UserDetailsVaultCacheExtraRetriever;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideUserDetailsVaultCacheExtraRetrieverFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<UserDetailsVaultCacheExtraRetriever> userDetailsVaultCacheExtraRetrieverProvider;

  public ModelLibraryModule_ProvideUserDetailsVaultCacheExtraRetrieverFactory(
      ModelLibraryModule module,
      Provider<UserDetailsVaultCacheExtraRetriever> userDetailsVaultCacheExtraRetrieverProvider) {
    this.module = module;
    this.userDetailsVaultCacheExtraRetrieverProvider = userDetailsVaultCacheExtraRetrieverProvider;
  }

  @Override
  public Object get() {
    // Input and output share one type, so what the module returns may or may not be the object it
    // was given. The injected provider is queried on every call, and a null result throws
    // NullPointerException.
    return Objects.requireNonNull(module.provideUserDetailsVaultCacheExtraRetriever(userDetailsVaultCacheExtraRetrieverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
