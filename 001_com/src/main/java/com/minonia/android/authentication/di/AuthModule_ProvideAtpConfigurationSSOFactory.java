/*
 * Produces the SSO AtpConfiguration by asking the concrete SsoConfigurableImpl_Factory for a
 * configurable and passing it to AuthModule.provideAtpConfigurationSSO. That factory is unscoped
 * and builds a new SsoConfigurableImpl on every get(), so each call here hands the module a fresh
 * instance.
 */
package com.minonia.android.authentication.di;

import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl;
import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AuthModule_ProvideAtpConfigurationSSOFactory implements Factory {
  public final AuthModule module;

  public final SsoConfigurableImpl_Factory ssoConfigurableProvider;

  public AuthModule_ProvideAtpConfigurationSSOFactory(AuthModule module,
      SsoConfigurableImpl_Factory ssoConfigurableProvider) {
    this.module = module;
    this.ssoConfigurableProvider = ssoConfigurableProvider;
  }

  @Override
  public final Object get() {
    AtpConfiguration instance = module.provideAtpConfigurationSSO((SsoConfigurableImpl) ssoConfigurableProvider.get());
    // Rejects a null from the module method with a NullPointerException, so this binding is never
    // null.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
