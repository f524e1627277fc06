/*
 * Dagger factory that constructs a new VaultContract on each get() call from the current context
 * and UriUtils providers. It keeps no instance itself, so how instances are shared depends on how
 * the factory is used.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.provider;

import android.content.Context;

import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VaultContract_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<UriUtils> uriUtilsProvider;

  public VaultContract_Factory(Provider<Context> contextProvider,
      Provider<UriUtils> uriUtilsProvider) {
    this.contextProvider = contextProvider;
    this.uriUtilsProvider = uriUtilsProvider;
  }

  @Override
  public Object get() {
    return new VaultContract(contextProvider.get(), uriUtilsProvider.get());
  }
}
