package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mockable.android.os.StatFsFactory;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DataStorage_Factory implements Factory<DataStorage> {
  public final Provider<Log> logProvider;

  public final Provider<Storage> storageProvider;

  public final Provider<Converter> converterProvider;

  public final Provider<StatFsFactory> statFsFactoryProvider;

  public final Provider<FileFactory> fileFactoryProvider;

  public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ErrorListener> errorListenerProvider;

  public final Provider<SncConfigProvider> sncConfigProviderProvider;

  public final Provider<PermissionManager> permissionManagerProvider;

  public final Provider<PackageNameHelper> packageNameHelperProvider;

  public DataStorage_Factory(Provider<Log> logProvider, Provider<Storage> storageProvider,
      Provider<Converter> converterProvider, Provider<StatFsFactory> statFsFactoryProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider,
      Provider<Context> contextProvider, Provider<ErrorListener> errorListenerProvider,
      Provider<SncConfigProvider> sncConfigProviderProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    this.logProvider = logProvider;
    this.storageProvider = storageProvider;
    this.converterProvider = converterProvider;
    this.statFsFactoryProvider = statFsFactoryProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
    this.contextProvider = contextProvider;
    this.errorListenerProvider = errorListenerProvider;
    this.sncConfigProviderProvider = sncConfigProviderProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public final DataStorage get() {
    return new DataStorage(logProvider.get(), storageProvider.get(), converterProvider.get(),
        statFsFactoryProvider.get(), fileFactoryProvider.get(), fileOutputStreamFactoryProvider.get(),
        customFileInputStreamFactoryProvider.get(), contextProvider.get(), errorListenerProvider.get(),
        sncConfigProviderProvider.get(), permissionManagerProvider, packageNameHelperProvider.get());
  }

  public static DataStorage_Factory create(Provider<Log> logProvider, Provider<Storage> storageProvider,
      Provider<Converter> converterProvider, Provider<StatFsFactory> statFsFactoryProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider,
      Provider<Context> contextProvider, Provider<ErrorListener> errorListenerProvider,
      Provider<SncConfigProvider> sncConfigProviderProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    return new DataStorage_Factory(logProvider, storageProvider, converterProvider, statFsFactoryProvider,
        fileFactoryProvider, fileOutputStreamFactoryProvider, customFileInputStreamFactoryProvider,
        contextProvider, errorListenerProvider, sncConfigProviderProvider, permissionManagerProvider,
        packageNameHelperProvider);
  }
}
