/*
 * Builds a LocalDescriptionHelper for Dagger; each get() constructs a new helper and pulls Storage
 * from the provider at that moment.
 */
package com.minonia.mobilecomponents.android.assetscanner.helper;

import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalDescriptionHelper_Factory implements Factory<LocalDescriptionHelper> {
  public final Provider<Storage> storageProvider;

  public LocalDescriptionHelper_Factory(Provider<Storage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  /**
   * The factory keeps no instance itself; the singleton scope recorded in the metadata is enforced
   * by the component around it.
   */
  @Override
  public LocalDescriptionHelper get() {
    return new LocalDescriptionHelper(storageProvider.get());
  }
}
