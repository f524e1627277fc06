/*
 * Dagger factory that builds a ResponseConverterUtil around the NetworkManager its provider
 * supplies.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class ResponseConverterUtil_Factory implements Factory<ResponseConverterUtil> {
  public final Provider<NetworkManager> networkManagerProvider;

  public ResponseConverterUtil_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ResponseConverterUtil get() {
    // A new instance is created on every call, with the NetworkManager fetched from the provider
    // each time, so this method does not enforce the Singleton scope named in the annotation.
    return new ResponseConverterUtil(networkManagerProvider.get());
  }
}
