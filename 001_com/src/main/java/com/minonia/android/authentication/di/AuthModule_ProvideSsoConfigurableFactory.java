/*
 * Exposes an SsoConfigurable by resolving the raw configurableProvider, casting its value to
 * SsoConfigurableImpl and passing it through AuthModule.provideSsoConfigurable. Whether callers
 * share one configurable depends on the provider passed in, since get() itself stores nothing.
 */
package com.minonia.android.authentication.di;

import javax.inject.Provider;

import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl;
import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideSsoConfigurableFactory implements Factory {
  public final AuthModule module;

  public final Provider configurableProvider;

  public AuthModule_ProvideSsoConfigurableFactory(AuthModule module,
      Provider configurableProvider) {
    this.module = module;
    this.configurableProvider = configurableProvider;
  }

  @Override
  public final Object get() {
    // A wrong-typed provider fails at this cast; a null return from the module fails the
    // precondition on the next line.
    SsoConfigurable instance = module.provideSsoConfigurable((SsoConfigurableImpl) configurableProvider.get());
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
