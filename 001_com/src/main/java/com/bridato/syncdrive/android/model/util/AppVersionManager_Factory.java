/*
 * Dagger factory for AppVersionManager that keeps one provider for the preference manager and one
 * for the package name helper. On every get() it asks both for a value and constructs a new
 * manager.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.PackageNameHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppVersionManager_Factory implements Factory<AppVersionManager> {
  /**
   * Kept as a provider, so the preference manager is only requested when get() runs.
   */
  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<PackageNameHelper> packageNameHelperProvider;

  public AppVersionManager_Factory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public final AppVersionManager get() {
    return new AppVersionManager(preferenceManagerProvider.get(), packageNameHelperProvider.get());
  }
}
