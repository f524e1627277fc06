/*
 * Supplies an SSL socket factory from the module's provideSslSocketFactory, built from an
 * X509TrustManager resolved from its provider.
 */
package com.minonia.android.di;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

public final class ModelLibraryModule_ProvideSslSocketFactoryFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<X509TrustManager> x509TrustManagerProvider;

  public ModelLibraryModule_ProvideSslSocketFactoryFactory(ModelLibraryModule module,
      Provider<X509TrustManager> x509TrustManagerProvider) {
    this.module = module;
    this.x509TrustManagerProvider = x509TrustManagerProvider;
  }

  @Nullable
  @Override
  public Object get() {
    // The trust manager is resolved on each get(); the result is returned without a null check, so
    // callers may receive null.
    return module.provideSslSocketFactory(x509TrustManagerProvider.get());
  }
}
