/*
 * Supplies the WindowManager binding: each get() fetches a Context, passes it to the module's
 * provideWindowManager and returns the non-null result. Nothing is cached here, so every call
 * reruns the module method despite the recorded Singleton scope.
 */
package com.minonia.android.di;

import android.content.Context;
import android.view.WindowManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideWindowManagerFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideWindowManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    WindowManager instance = module.provideWindowManager(context);
    // A null from the module method throws NullPointerException here instead of being returned.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
