/*
 * Builds a NetworkConnectionCheck by handing a Context and an EmptyModule, each from its own
 * provider, to NetworkModule.provideNetworkStatus. get() caches nothing, so each call asks both
 * providers and the module again, and a null result from the module ends in NullPointerException.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ContextualStoreFactory implements Factory<NetworkConnectionCheck> {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<EmptyModule> settingsProvider;

  public ContextualStoreFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<EmptyModule> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final NetworkConnectionCheck get() {
    // Both inputs are read before the module call, so a failure in either provider surfaces before
    // provideNetworkStatus runs.
    Context context = contextProvider.get();
    EmptyModule settings = settingsProvider.get();
    NetworkConnectionCheck check = module.provideNetworkStatus(context, settings);
    Preconditions.checkNotNullFromProvides(check);
    return check;
  }
}
