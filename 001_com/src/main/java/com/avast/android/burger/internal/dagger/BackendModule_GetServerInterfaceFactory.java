/*
 * Supplies the Retrofit ServerInterface by resolving the OkHttp client and the backend provider
 * and then building the interface in BackendModule. This factory does no caching, so sharing
 * depends on the providers passed in. A null result is rejected with NullPointerException.
 */
package com.avast.android.burger.internal.dagger;

import com.avast.android.burger.internal.server.BackendProvider;
import com.avast.android.burger.internal.server.ServerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class BackendModule_GetServerInterfaceFactory implements Factory {
  public final Provider clientProvider;
  public final Provider backendProvider;
  
  public BackendModule_GetServerInterfaceFactory(Provider clientProvider, Provider backendProvider) {
    this.clientProvider = clientProvider;
    this.backendProvider = backendProvider;
  }
  
  @Override
  public final Object get() {
    ServerInterface serverInterface = BackendModule.getServerInterface((OkHttpClient)clientProvider.get(), (BackendProvider)backendProvider.get());
    Preconditions.checkNotNullFromProvides(serverInterface);
    return serverInterface;
  }
}
