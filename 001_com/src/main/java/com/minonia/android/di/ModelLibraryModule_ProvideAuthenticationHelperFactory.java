/*
 * Yields an AuthenticationHelper from ModelLibraryModule.provideAuthenticationHelper, which takes
 * the AuthenticationHelperImpl this class resolves on every get().
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideAuthenticationHelperFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<AuthenticationHelperImpl> authenticationHelperImplProvider;

  public ModelLibraryModule_ProvideAuthenticationHelperFactory(ModelLibraryModule module,
      Provider<AuthenticationHelperImpl> authenticationHelperImplProvider) {
    this.module = module;
    this.authenticationHelperImplProvider = authenticationHelperImplProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here: two get() calls resolve the implementation twice and call the module
    // twice, so any single-instance rule must come from the providers or the module.
    AuthenticationHelper helper = module.provideAuthenticationHelper(authenticationHelperImplProvider.get());
    Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
