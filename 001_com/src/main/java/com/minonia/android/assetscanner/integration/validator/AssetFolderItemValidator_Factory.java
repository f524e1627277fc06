package com.minonia.android.assetscanner.integration.validator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Exposes no get() and implements no Factory interface. It only stores the three providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetFolderItemValidator_Factory {
  public final Provider logProvider;

  public final Provider mediaStoreHelperProvider;

  public final DelegateFactory songDbAdapterProvider;

  /**
   * The constructor takes the song adapter first, unlike the field order. Callers must pass it
   * before the log and media store providers.
   */
  public AssetFolderItemValidator_Factory(
      DelegateFactory songDbAdapterProvider, Provider logProvider,
      Provider mediaStoreHelperProvider) {
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.songDbAdapterProvider = songDbAdapterProvider;
  }
}
