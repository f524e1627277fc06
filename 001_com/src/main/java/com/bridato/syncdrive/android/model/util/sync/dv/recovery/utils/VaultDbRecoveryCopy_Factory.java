/*
 * Supplies VaultDbRecoveryCopy instances for dependency injection. Each provider stands for one
 * constructor parameter. get() resolves all six at call time and passes them in the constructor's
 * order, producing a new object on every call.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.FileInputStreamFactory;
import com.bridato.syncdrive.android.model.util.FileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VaultDbRecoveryCopy_Factory implements Factory<VaultDbRecoveryCopy> {
  /**
   * Only providers are held, so the context, database and stream factories are fetched when get()
   * runs, not when this factory is built.
   */
  public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public final Provider<FileInputStreamFactory> fileInputStreamFactoryProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<VaultDatabase> vaultDatabaseProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public VaultDbRecoveryCopy_Factory(Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<FileInputStreamFactory> fileInputStreamFactoryProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<VaultDatabase> vaultDatabaseProvider, Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public VaultDbRecoveryCopy get() {
    // Order must match the constructor: output stream factory, input stream factory, API config,
    // vault database, context, log.
    return new VaultDbRecoveryCopy(fileOutputStreamFactoryProvider.get(), fileInputStreamFactoryProvider.get(), apiConfigManagerProvider.get(), vaultDatabaseProvider.get(), contextProvider.get(), logProvider.get());
  }
}
