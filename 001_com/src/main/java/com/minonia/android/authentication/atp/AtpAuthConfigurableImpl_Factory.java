/*
 * Dagger factory that builds an AtpAuthConfigurableImpl from eight providers. get() resolves each
 * provider and passes the results in the target constructor's order, casting the two untyped ones.
 * The FeatureManager provider is passed unresolved, so the built object looks up the feature
 * manager itself on each getFeatureCode call. No scope is recorded in the metadata, and get()
 * returns a new instance on each call.
 */
package com.minonia.android.authentication.atp;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AtpAuthConfigurableImpl_Factory implements Factory<AtpAuthConfigurableImpl> {
  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public final Provider apiConfigManagerProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  public final Provider<Client> clientProvider;

  public final Provider<AuthFallback> authFallbackProvider;

  /**
   * Like apiConfigManager, the user account comes through a Provider whose get() returns
   * Object, so get() casts it to UserAccount.
   */
  public final Provider userAccountProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  public final Provider<Resources> resourcesProvider;

  /**
   * Parameter order differs from the field order and from the target constructor. Callers must
   * pass the two Provider instances first.
   */
  public AtpAuthConfigurableImpl_Factory(Provider apiConfigManagerProvider,
      Provider userAccountProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<Client> clientProvider, Provider<AuthFallback> authFallbackProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Resources> resourcesProvider) {
    // Assignments follow the field order, so each must be matched to the reordered parameter list
    // by name, not by position.
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.clientProvider = clientProvider;
    this.authFallbackProvider = authFallbackProvider;
    this.userAccountProvider = userAccountProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AtpAuthConfigurableImpl get() {
    // The casts throw ClassCastException if the untyped providers return other types. Argument
    // order follows the AtpAuthConfigurableImpl constructor, not this class's parameter list.
    return new AtpAuthConfigurableImpl(requestHeaderBuilderProvider.get(), (ApiConfigManager) apiConfigManagerProvider.get(), authenticationStorageProvider.get(), clientProvider.get(), authFallbackProvider.get(), (UserAccount) userAccountProvider.get(), featureManagerProvider, resourcesProvider.get());
  }
}
