/*
 * Builds a new SsoConfigurableImpl on every get() from eight injected providers: seven are
 * resolved and cast to their types, while ssoProvider is passed unresolved, leaving when to read
 * it to the configurable. The empty scope metadata marks the binding as unscoped, so nothing here
 * is shared between calls.
 */
package com.minonia.android.authentication.ssoauth;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SsoConfigurableImpl_Factory implements Factory {
  public final Provider requestHeaderBuilderProvider;

  /**
   * Kept as a Provider and handed to SsoConfigurableImpl as is, so neither building this factory
   * nor calling get() reads its value.
   */
  public final Provider ssoProvider;

  /**
   * Provider stands in for a binding in a dependency cycle. Its get() throws until the
   * delegate is set, so get() here must wait until the graph is wired.
   */
  public final Provider apiConfigManagerProvider;

  public final Provider userAccountProvider;

  public final Provider clientProvider;

  public final Provider authenticationStorageProvider;

  public final Provider buildProvider;

  public final Provider resourcesProvider;

  /**
   * Parameter order differs from field order. The two Provider arguments come first, and
   * callers must match this signature.
   */
  public SsoConfigurableImpl_Factory(Provider apiConfigManagerProvider,
      Provider userAccountProvider,
      Provider requestHeaderBuilderProvider, Provider ssoProvider,
      Provider clientProvider,
      Provider authenticationStorageProvider,
      Provider buildProvider, Provider resourcesProvider) {
    // Every parameter is a raw Provider, so passing them in the wrong order compiles and only
    // shows up as a ClassCastException in get().
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.ssoProvider = ssoProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.userAccountProvider = userAccountProvider;
    this.clientProvider = clientProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.buildProvider = buildProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public final Object get() {
    // Resolution runs left to right in the constructor's argument order, starting with the request
    // header builder; a failure in any provider, including one still waiting for its delegate,
    // aborts before SsoConfigurableImpl exists.
    return new SsoConfigurableImpl((RequestHeaderBuilder) requestHeaderBuilderProvider.get(), ssoProvider, (ApiConfigManager) apiConfigManagerProvider.get(), (UserAccount) userAccountProvider.get(), (Client) clientProvider.get(), (AuthenticationStorage) authenticationStorageProvider.get(), (Build) buildProvider.get(), (Resources) resourcesProvider.get());
  }
}
