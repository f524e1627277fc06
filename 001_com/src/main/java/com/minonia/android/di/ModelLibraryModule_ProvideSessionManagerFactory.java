/*
 * Dagger factory that creates the singleton SessionManager by passing a Context from its provider
 * into the module's provideSessionManager.
 */
package com.minonia.android.di;

import android.content.Context;

import com.minonia.android.preferences.session.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideSessionManagerFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider contextProvider;

  public ModelLibraryModule_ProvideSessionManagerFactory(ModelLibraryModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Each get() call reaches the module again; keeping one SessionManager depends on the
    // singleton scoping applied around this factory.
    Context context = (Context) contextProvider.get();
    SessionManager sessionManager = module.provideSessionManager(context);
    // A null result fails fast with NullPointerException.
    Preconditions.checkNotNullFromProvides(sessionManager);
    return sessionManager;
  }
}
