package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new MetaDataXMLGenerator on every get(), from the providers' current values.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MetaDataXMLGenerator_Factory implements Factory<MetaDataXMLGenerator> {
  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<Log> logProvider;

  public final Provider<Security> securityProvider;

  public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public final Provider<StringToDateConverter> stringToDateConverterProvider;

  public final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  public final Provider<DvtConfigurable> configurableProvider;

  public MetaDataXMLGenerator_Factory(Provider<DataStorage> dataStorageProvider, Provider<Log> logProvider,
      Provider<Security> securityProvider, Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider, Provider<DvtConfigurable> configurableProvider) {
    this.dataStorageProvider = dataStorageProvider;
    this.logProvider = logProvider;
    this.securityProvider = securityProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.configurableProvider = configurableProvider;
  }

  @Override
  public MetaDataXMLGenerator get() {
    return new MetaDataXMLGenerator(dataStorageProvider.get(), logProvider.get(), securityProvider.get(),
        fileOutputStreamFactoryProvider.get(), stringToDateConverterProvider.get(), mediaStoreHelperProvider.get(),
        configurableProvider.get());
  }
}
