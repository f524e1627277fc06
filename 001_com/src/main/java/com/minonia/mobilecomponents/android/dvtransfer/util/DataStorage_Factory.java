/*
 * Dagger factory that builds a DataStorage from seven injected providers. Each get() call asks
 * every provider for its value once and passes the values to the DataStorage constructor. The
 * singleton scope appears only in the annotations; get() itself always creates a new instance.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.content.Context;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mockable.android.os.StatFsFactory;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class DataStorage_Factory implements Factory<DataStorage> {
  public final Provider<Log> logProvider;

  public final Provider<Converter> converterProvider;

  public final Provider<StatFsFactory> statFsFactoryProvider;

  public final Provider<FileFactory> fileFactoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DvtConfigurable> configurableProvider;

  public final Provider<Storage> storageProvider;

  /**
   * The parameters arrive with the configurable provider first, but get() passes the configurable
   * value sixth, after the context. The field assignments below keep each provider under its own
   * name, so the reordering happens only in get().
   */
  public DataStorage_Factory(
      Provider<DvtConfigurable> configurableProvider,
      Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<StatFsFactory> statFsFactoryProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<Context> contextProvider,
      Provider<Storage> storageProvider) {
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.statFsFactoryProvider = statFsFactoryProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.contextProvider = contextProvider;
    this.configurableProvider = configurableProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DataStorage get() {
    // The argument order must match the DataStorage constructor: log, converter, StatFs factory,
    // file factory, context, configurable, storage.
    return new DataStorage(
        logProvider.get(),
        converterProvider.get(),
        statFsFactoryProvider.get(),
        fileFactoryProvider.get(),
        contextProvider.get(),
        configurableProvider.get(),
        storageProvider.get());
  }
}
