/*
 * Builds a MediaStoreHelper on demand. Each get() call pulls one value from each of the four held
 * providers and passes them to the constructor in this order: log, context, file provider handler,
 * package name helper.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler;
import com.bridato.syncdrive.android.model.util.PackageNameHelper;

import javax.inject.Provider;

public final class MediaStoreHelper_Factory implements Provider {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FileProviderHandler> fileProviderHandlerProvider;

  public final Provider<PackageNameHelper> packageNameHelperProvider;

  public MediaStoreHelper_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<FileProviderHandler> fileProviderHandlerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.fileProviderHandlerProvider = fileProviderHandlerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public Object get() {
    // Nothing is resolved when the factory is constructed. Every dependency is fetched here, so
    // whatever scoping each provider has applies once per call.
    return new MediaStoreHelper(logProvider.get(), contextProvider.get(), fileProviderHandlerProvider.get(), packageNameHelperProvider.get());
  }
}
