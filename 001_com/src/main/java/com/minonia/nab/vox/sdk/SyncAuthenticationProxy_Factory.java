/*
 * Dagger Factory for SyncAuthenticationProxy that keeps one Provider per constructor argument and
 * calls them only when get() runs. @ScopeMetadata records the Singleton scope, but get() itself
 * builds a new proxy on every call.
 */
package com.minonia.nab.vox.sdk;

import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncAuthenticationProxy_Factory implements Factory<SyncAuthenticationProxy> {
  public final Provider<Log> logProvider;

  public final Provider<Client> clientProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  /**
   * A Provider lets Dagger break a dependency cycle. Its get() is untyped, so the result is
   * cast to AuthenticationManager.
   */
  public final Provider authenticationManagerProvider;

  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  /**
   * Only stores the providers and calls none of them, so a provider can be passed in before the
   * object it supplies has been constructed.
   */
  public SyncAuthenticationProxy_Factory(
      Provider<Log> logProvider,
      Provider<Client> clientProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider authenticationManagerProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    this.logProvider = logProvider;
    this.clientProvider = clientProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  @Override
  public final SyncAuthenticationProxy get() {
    // Calls each provider once per get(), in constructor-parameter order. If the manager provider
    // yields something other than an AuthenticationManager, the cast throws ClassCastException
    // before the proxy is built.
    return new SyncAuthenticationProxy(
        logProvider.get(),
        clientProvider.get(),
        authenticationStorageProvider.get(),
        (AuthenticationManager) authenticationManagerProvider.get(),
        requestHeaderBuilderProvider.get());
  }
}
