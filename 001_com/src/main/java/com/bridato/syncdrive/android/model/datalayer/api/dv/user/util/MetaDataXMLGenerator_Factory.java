/*
 * Dagger factory that creates a MetaDataXMLGenerator from a DataStorage, a Log and a
 * FileOutputStreamFactory supplied by its providers; it records no scope and keeps no instance
 * between calls.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.util;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MetaDataXMLGenerator_Factory implements Factory<MetaDataXMLGenerator> {
  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<Log> logProvider;

  public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public MetaDataXMLGenerator_Factory(Provider<DataStorage> dataStorageProvider,
                                      Provider<Log> logProvider,
                                      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider) {
    this.dataStorageProvider = dataStorageProvider;
    this.logProvider = logProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
  }

  /**
   * Every call resolves all three providers and constructs a new generator, so callers that need
   * one shared instance must hold on to the result.
   */
  @Override
  public MetaDataXMLGenerator get() {
    return new MetaDataXMLGenerator(dataStorageProvider.get(), logProvider.get(), fileOutputStreamFactoryProvider.get());
  }
}
