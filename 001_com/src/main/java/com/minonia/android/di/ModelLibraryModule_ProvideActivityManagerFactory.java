/*
 * Factory for the ActivityManager binding; each get() passes the current Context from
 * contextProvider to ModelLibraryModule.provideActivityManager.
 */
package com.minonia.android.di;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideActivityManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final ActivityManager get() {
    ActivityManager activityManager = module.provideActivityManager(contextProvider.get());
    // A null result from the module fails here with NullPointerException. Any single-instance
    // behaviour must come from a wrapper, since this get() calls the module every time.
    Preconditions.checkNotNullFromProvides(activityManager);
    return activityManager;
  }
}
