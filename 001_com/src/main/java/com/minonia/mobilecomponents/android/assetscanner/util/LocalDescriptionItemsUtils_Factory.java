/*
 * Dagger factory for LocalDescriptionItemsUtils: it holds five providers passed in at construction
 * and, on each get(), resolves every one and builds a new utils object from the results.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImplFactory;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImplFactory_Factory;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalDescriptionItemsUtils_Factory implements Factory<LocalDescriptionItemsUtils> {
  /**
   * Stored unresolved; values are only fetched when get() is called, so each call may receive
   * fresh or shared dependencies depending on the provider.
   */
  public final Provider<Log> logProvider;

  public final Provider<LocalDescriptionFactory> localDescriptionFactoryProvider;

  public final Provider<LocalDescriptionHelper> localDescriptionHelperProvider;

  public final Provider<LocalFileBrowserImplFactory> localFileBrowserImplFactoryProvider;

  public final Provider<Context> contextProvider;

  /**
   * Argument order matches the constructor parameters of the utils class, which get() passes
   * through in the same order: log, description factory, helper, browser factory, context.
   */
  public LocalDescriptionItemsUtils_Factory(Provider<Log> logProvider,
      Provider<LocalDescriptionFactory> localDescriptionFactoryProvider,
      Provider<LocalDescriptionHelper> localDescriptionHelperProvider,
      Provider<LocalFileBrowserImplFactory> localFileBrowserImplFactoryProvider,
      Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.localDescriptionFactoryProvider = localDescriptionFactoryProvider;
    this.localDescriptionHelperProvider = localDescriptionHelperProvider;
    this.localFileBrowserImplFactoryProvider = localFileBrowserImplFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final LocalDescriptionItemsUtils get() {
    // A new LocalDescriptionItemsUtils per call; the factory itself caches nothing.
    return new LocalDescriptionItemsUtils(logProvider.get(), localDescriptionFactoryProvider.get(), localDescriptionHelperProvider.get(), (LocalFileBrowserImplFactory) localFileBrowserImplFactoryProvider.get(), contextProvider.get());
  }
}
