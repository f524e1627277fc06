/*
 * Builds the ATP configuration binding by resolving an AtpAuthConfigurableImpl from its provider
 * and handing it to AuthModule.provideAtpAuthConfiguration, which returns the result after a null
 * check. The factory keeps only its two injected references and caches nothing, so each get() call
 * runs the module method again. The Named qualifier metadata is what lets this binding and the SSO
 * variant both supply AtpConfiguration from one module.
 */
package com.minonia.android.authentication.di;

import javax.inject.Provider;

import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl;
import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AuthModule_ProvideAtpAuthConfigurationFactory implements Factory {
  public final AuthModule module;

  public final Provider<AtpAuthConfigurableImpl> configurableProvider;

  public AuthModule_ProvideAtpAuthConfigurationFactory(AuthModule module,
      Provider<AtpAuthConfigurableImpl> configurableProvider) {
    this.module = module;
    this.configurableProvider = configurableProvider;
  }

  @Override
  public final Object get() {
    AtpConfiguration instance =
    module.provideAtpAuthConfiguration((AtpAuthConfigurableImpl) configurableProvider.get());
    // A null from the provides method throws a NullPointerException here instead of reaching
    // injection sites.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
