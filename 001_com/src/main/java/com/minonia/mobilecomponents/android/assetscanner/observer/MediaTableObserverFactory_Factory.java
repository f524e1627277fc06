package com.minonia.mobilecomponents.android.assetscanner.observer;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so get builds a new MediaTableObserverFactory on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaTableObserverFactory_Factory implements Factory<MediaTableObserverFactory>
{
  public final Provider<Context> contextProvider;

  public final Provider<LocalDescriptionFactory> factoryProvider;

  public final Provider<LocalDescriptionHelper> descriptionHelperProvider;

  public final Provider<Log> logProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public final Provider<AssetScannerConfigurable> configurableProvider;

  public MediaTableObserverFactory_Factory(Provider<Context> contextProvider,
      Provider<LocalDescriptionFactory> factoryProvider,
      Provider<LocalDescriptionHelper> descriptionHelperProvider, Provider<Log> logProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<AssetScannerConfigurable> configurableProvider) {
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
    this.descriptionHelperProvider = descriptionHelperProvider;
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.configurableProvider = configurableProvider;
  }

  @Override
  public MediaTableObserverFactory get() {
    return new MediaTableObserverFactory(contextProvider, factoryProvider, descriptionHelperProvider, logProvider, mediaStoreHelperProvider, configurableProvider);
  }
}
