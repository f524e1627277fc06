/*
 * Exposes TokenProviderImpl as the TokenProvider interface: get() takes the implementation from
 * its provider, passes it to CloudSdkNetworkModule.provideTokenProvider, and returns the result
 * after a not-null check.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.authentication.atp.TokenProviderImpl;
import com.minonia.android.network.interfaces.TokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded here; any reuse of one instance comes from the wrapper around this
 * factory, since get() calls the module on every invocation.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkNetworkModule_ProvideTokenProviderFactory implements Factory {
  public final CloudSdkNetworkModule module;

  public final Provider tokenProviderImplProvider;

  public CloudSdkNetworkModule_ProvideTokenProviderFactory(CloudSdkNetworkModule module,
      Provider tokenProviderImplProvider) {
    this.module = module;
    this.tokenProviderImplProvider = tokenProviderImplProvider;
  }

  @Override
  public final Object get() {
    // The provider must yield a TokenProviderImpl, or this cast throws ClassCastException.
    TokenProviderImpl impl = (TokenProviderImpl) tokenProviderImplProvider.get();
    TokenProvider provider = module.provideTokenProvider(impl);
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
