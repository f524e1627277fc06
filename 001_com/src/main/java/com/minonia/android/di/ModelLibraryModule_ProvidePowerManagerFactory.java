/*
 * Gets the Android PowerManager from an injected Context through the module's providePowerManager
 * and rejects a null result.
 */
package com.minonia.android.di;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvidePowerManagerFactory implements Factory<PowerManager> {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvidePowerManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final PowerManager get() {
    // Each call resolves the Context and asks the module again. The Singleton scope metadata is
    // only an annotation on this class, which keeps no instance.
    Context context = contextProvider.get();
    PowerManager powerManager = module.providePowerManager(context);
    Preconditions.checkNotNullFromProvides(powerManager);
    return powerManager;
  }
}
