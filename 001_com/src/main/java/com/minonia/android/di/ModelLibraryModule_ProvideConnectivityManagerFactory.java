/*
 * Supplies the platform ConnectivityManager through ModelLibraryModule.provideConnectivityManager,
 * which receives a resolved Context.
 */
package com.minonia.android.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideConnectivityManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // The Context is requested on every get(); if the module returns null, NullPointerException is
    // thrown here with the given message rather than at the first use of the manager.
    return Preconditions.checkNotNull(module.provideConnectivityManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
