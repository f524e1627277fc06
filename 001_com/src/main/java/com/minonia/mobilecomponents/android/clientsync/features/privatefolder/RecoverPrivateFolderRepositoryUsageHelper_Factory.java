/*
 * Creates RecoverPrivateFolderRepositoryUsageHelper objects for Dagger from a
 * PrivateFolderSyncHelper obtained through the stored provider.
 */
package com.minonia.mobilecomponents.android.clientsync.features.privatefolder;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class RecoverPrivateFolderRepositoryUsageHelper_Factory implements Factory<RecoverPrivateFolderRepositoryUsageHelper> {
  public final Provider<PrivateFolderSyncHelper> helperProvider;

  public RecoverPrivateFolderRepositoryUsageHelper_Factory(
      Provider<PrivateFolderSyncHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public RecoverPrivateFolderRepositoryUsageHelper get() {
    // The sync helper is fetched once per call, so every new recovery helper receives whatever
    // instance the provider returns at that moment; this class does no caching despite the
    // Singleton scope metadata.
    return new RecoverPrivateFolderRepositoryUsageHelper(helperProvider.get());
  }
}
