/*
 * Produces the personal cloud token String, marked with a name qualifier, from the
 * AuthenticationManager and a Log through the module's providePersonalCloudTokenProvider. Despite
 * the name, the bound value is the String itself, computed once per get() because nothing is
 * cached here.
 */
package com.minonia.android.di;

import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class ModelLibraryModule_ProvidePersonalCloudTokenProviderFactory implements Factory<String> {
  public final ModelLibraryModule module;

  public final Provider<AuthenticationManager> managerProvider;

  public final Provider<Log> logProvider;

  public ModelLibraryModule_ProvidePersonalCloudTokenProviderFactory(ModelLibraryModule module,
      Provider<AuthenticationManager> managerProvider, Provider<Log> logProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final String get() {
    AuthenticationManager manager = managerProvider.get();
    Log log = logProvider.get();
    String token = module.providePersonalCloudTokenProvider(manager, log);
    // A null token from the module throws a NullPointerException here, so the failure shows at
    // injection rather than when the token is used.
    Preconditions.checkNotNullFromProvides(token);
    return token;
  }
}
