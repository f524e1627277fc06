/*
 * Builds a SyncAdapter from a context and a SyncAdapterHelper and calls get() on both providers
 * each time, so every call constructs a new adapter from whatever instances those providers
 * return.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncAdapter_Factory implements Factory<SyncAdapter> {
  public final Provider<Context> contextProvider;

  public final Provider<SyncAdapterHelper> syncAdapterHelperProvider;

  public SyncAdapter_Factory(
      Provider<Context> contextProvider, Provider<SyncAdapterHelper> syncAdapterHelperProvider) {
    this.contextProvider = contextProvider;
    this.syncAdapterHelperProvider = syncAdapterHelperProvider;
  }

  @Override
  public SyncAdapter get() {
    return new SyncAdapter(contextProvider.get(), syncAdapterHelperProvider.get());
  }
}
