/*
 * Yields an AuthenticationManager from ModelLibraryModule.provideAuthenticationManager, fed with
 * the ATPAuthenticationManagerImpl resolved on each get().
 */
package com.minonia.android.di;

import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.AuthenticationManager;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideAuthenticationManagerFactory implements Provider {
  public final ModelLibraryModule module;

  /**
   * Kept as a Provider rather than an instance, so the implementation is created or looked up only
   * when get() runs, not when this factory is built.
   */
  public final Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerImplProvider;

  public ModelLibraryModule_ProvideAuthenticationManagerFactory(ModelLibraryModule module,
      Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerImplProvider) {
    this.module = module;
    this.atpAuthenticationManagerImplProvider = atpAuthenticationManagerImplProvider;
  }

  @Override
  public Object get() {
    AuthenticationManager manager = module.provideAuthenticationManager(atpAuthenticationManagerImplProvider.get());
    // Rejects a null result with a NullPointerException carrying this message.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
