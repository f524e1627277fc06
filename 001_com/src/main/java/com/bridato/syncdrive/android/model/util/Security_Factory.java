/*
 * Dagger factory for Security. Each get() resolves the file input stream factory, log and
 * MediaStoreHelper providers and passes all three to a new Security.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class Security_Factory implements Provider {
  public final Provider<CustomFileInputStreamFactory> fileInputStreamFactoryProvider;

  public final Provider<Log> logProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public Security_Factory(Provider<CustomFileInputStreamFactory> fileInputStreamFactoryProvider,
      Provider<Log> logProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public Object get() {
    // Java evaluates the providers left to right in constructor order, so a failing provider stops
    // creation before later ones run.
    return new Security(fileInputStreamFactoryProvider.get(), logProvider.get(), mediaStoreHelperProvider.get());
  }
}
