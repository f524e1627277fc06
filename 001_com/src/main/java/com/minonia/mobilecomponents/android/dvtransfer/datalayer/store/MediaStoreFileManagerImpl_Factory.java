/*
 * Dagger factory that builds a MediaStoreFileManagerImpl from ten providers. They cover the local
 * file manager's dependencies plus an Android Context, a Converter and a DvtMediaStoreHelper.
 * Construction only keeps the providers. get() resolves all ten and passes them in the factory's
 * own parameter order, creating a new manager on every call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store;

import android.content.Context;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MediaStoreFileManagerImpl_Factory implements Factory<MediaStoreFileManagerImpl>
{
  /**
   * Like every provider field here, this is called only inside get().
   */
  public final Provider<Context> contextProvider;

  public final Provider<Converter> converterProvider;

  public final Provider<Build> buildProvider;

  public final Provider<Log> logProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public final Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider;

  /**
   * A Provider gets its delegate after construction. get() fails until the graph has set
   * it.
   */
  public final Provider<DvtConfigurable> configurableProvider;

  /**
   * Supplies the media-store helper, passed ninth to the manager right after the configuration.
   */
  public final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  public final Provider<Storage> storageProvider;

  /**
   * Stores each provider without calling it, so any error from resolving a dependency surfaces
   * only when get() runs.
   */
  public MediaStoreFileManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<Converter> converterProvider, Provider<Build> buildProvider,
      Provider<Log> logProvider, Provider<DataStorage> dataStorageProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<RandomAccessFileFactory> randomAccessFileFactoryProvider,
      Provider<DvtConfigurable> configurableProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider, Provider<Storage> storageProvider) {
    this.contextProvider = contextProvider;
    this.converterProvider = converterProvider;
    this.buildProvider = buildProvider;
    this.logProvider = logProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.randomAccessFileFactoryProvider = randomAccessFileFactoryProvider;
    this.configurableProvider = configurableProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public MediaStoreFileManagerImpl get() {
    // Providers are queried in turn from contextProvider to storageProvider, in the order listed.
    // A provider that throws stops the call before the manager is built, and no partial manager is
    // returned.
    return new MediaStoreFileManagerImpl(contextProvider.get(), converterProvider.get(), buildProvider.get(), logProvider.get(), dataStorageProvider.get(), fileOutputStreamFactoryProvider.get(), randomAccessFileFactoryProvider.get(), configurableProvider.get(), mediaStoreHelperProvider.get(), storageProvider.get());
  }
}
