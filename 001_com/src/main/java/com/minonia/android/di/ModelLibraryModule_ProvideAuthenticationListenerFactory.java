/*
 * Binds the AuthenticationListener interface to AuthenticationListenerImpl. Each get() takes an
 * instance from implProvider, passes it to provideAuthenticationListener, and returns the result
 * after a null check.
 */
package com.minonia.android.di;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideAuthenticationListenerFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * It is held as a Provider rather than as the implementation itself, so the implementation is
   * resolved only when get() runs.
   */
  public final Provider<AuthenticationListenerImpl> implProvider;

  public ModelLibraryModule_ProvideAuthenticationListenerFactory(ModelLibraryModule module,
      Provider<AuthenticationListenerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    AuthenticationListener listener =
        module.provideAuthenticationListener((AuthenticationListenerImpl) implProvider.get());
    // A null listener from the module raises NullPointerException at this point.
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }
}
