/*
 * Gets the Android PackageManager for an injected Context through the module's
 * providePackageManager and guards the result against null.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvidePackageManagerFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final PackageManager get() {
    Context context = contextProvider.get();
    // The Context is fetched first because it is the module's only input. Nothing is cached here,
    // so every call repeats both steps.
    PackageManager packageManager = module.providePackageManager(context);
    Preconditions.checkNotNullFromProvides(packageManager);
    return packageManager;
  }
}
