/*
 * Supplies a DvtMediaStoreHelper by fetching a logger, an Android Context, a FileProviderHandler
 * and a PackageNameHelper from their providers and passing them to
 * CloudSdkModule.provideDvtMediaStoreHelper. Each get() pulls a new value from every provider,
 * calls the module method and rejects a null result. No instance is kept in this class. Any
 * single-instance behaviour under the Singleton scope recorded in the annotations therefore
 * depends on whatever wraps this factory.
 */
package com.minonia.android.cloud.sdk.di;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkModule_ProvideDvtMediaStoreHelperFactory implements Factory<DvtMediaStoreHelper> {
  public final CloudSdkModule cloudSdkModule;

  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  /**
   * This field is the concrete FileProviderHandler_Factory rather than a Provider, so the value
   * from its get() is cast to FileProviderHandler at the call below.
   */
  public final FileProviderHandler_Factory fileProviderHandlerProvider;

  public final Provider<PackageNameHelper> packageNameHelperProvider;

  public CloudSdkModule_ProvideDvtMediaStoreHelperFactory(CloudSdkModule cloudSdkModule,
      Provider<Log> logProvider, Provider<Context> contextProvider,
      FileProviderHandler_Factory fileProviderHandlerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.fileProviderHandlerProvider = fileProviderHandlerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public final DvtMediaStoreHelper get() {
    // Java evaluates arguments left to right, so the logger, context, file provider handler and
    // package name helper are resolved in that order before the module method runs.
    DvtMediaStoreHelper dvtMediaStoreHelper = cloudSdkModule.provideDvtMediaStoreHelper(logProvider.get(),
        contextProvider.get(), (FileProviderHandler) fileProviderHandlerProvider.get(),
        packageNameHelperProvider.get());
    // A null helper from the module makes this check throw NullPointerException, so callers never
    // receive null from this factory.
    Preconditions.checkNotNullFromProvides(dvtMediaStoreHelper);
    return dvtMediaStoreHelper;
  }
}
