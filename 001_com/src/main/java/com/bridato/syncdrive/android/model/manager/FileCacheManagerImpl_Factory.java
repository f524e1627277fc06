/*
 * Dagger factory that creates a FileCacheManagerImpl on every get() call. It resolves each of its
 * seven providers and passes the results to the constructor in declaration order. Provider lookups
 * wait until get() runs, so each dependency is constructed then, not when the factory is built.
 */
package com.bridato.syncdrive.android.model.manager;

import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileCacheManagerImpl_Factory implements Provider {
  public final Provider<Log> logProvider;

  public final Provider<FileFactory> fileFactoryProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<DeviceProperties> devicePropertiesProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<ThreadUtils> threadUtilsProvider;

  public FileCacheManagerImpl_Factory(Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider, Provider<DataStorage> dataStorageProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<TextUtils> textUtilsProvider,
      Provider<ThreadUtils> threadUtilsProvider) {
    this.logProvider = logProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.devicePropertiesProvider = devicePropertiesProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.threadUtilsProvider = threadUtilsProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the constructor: log, file factory, data storage, device
    // properties, preference manager, text utils, thread utils. The constructor queries device
    // properties and data storage immediately, for the cache size and the directory.
    return new FileCacheManagerImpl(logProvider.get(), fileFactoryProvider.get(), dataStorageProvider.get(), devicePropertiesProvider.get(), preferenceManagerProvider.get(), textUtilsProvider.get(), threadUtilsProvider.get());
  }
}
