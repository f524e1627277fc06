/*
 * Creates DeleteFilesMetaFromVaultCacheTask objects for Dagger. It wires in a logger, a coroutine
 * context provider, the three vault databases, an SQLite argument batcher and a converter. Every
 * get() call resolves each provider again, so each new task receives whatever instances the
 * providers hand out at that time.
 */
package com.minonia.mobilecomponents.android.clientsync.features.delete;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.sqlite.MaxArgsSqliteBatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class DeleteFilesMetaFromVaultCacheTask_Factory implements Factory<DeleteFilesMetaFromVaultCacheTask> {
  public final Provider<Log> logProvider;

  // Held as the concrete factory rather than as a Provider, because get() turns it into a context
  // provider through SdkHelpers.createContextProvider instead of calling get() on it.
  public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

  public final Provider<VaultDatabase> vaultDatabaseProvider;

  public final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

  public final Provider<SecureVaultDataBase> secureVaultDatabaseProvider;

  public final Provider<MaxArgsSqliteBatcher> batcherProvider;

  public final Provider<Converter> converterProvider;

  // Parameter order here differs from the argument order in get(): the coroutine factory comes
  // first here but second in the task's constructor call.
  public DeleteFilesMetaFromVaultCacheTask_Factory(
      CoroutineContextProvider_Factory coroutineContextProviderFactory,
      Provider<Log> logProvider,
      Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<SecureVaultDataBase> secureVaultDatabaseProvider,
      Provider<MaxArgsSqliteBatcher> batcherProvider,
      Provider<Converter> converterProvider) {
    this.logProvider = logProvider;
    this.coroutineContextProviderFactory = coroutineContextProviderFactory;
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
    this.secureVaultDatabaseProvider = secureVaultDatabaseProvider;
    this.batcherProvider = batcherProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public DeleteFilesMetaFromVaultCacheTask get() {
    // Arguments follow the task constructor's order: logger, context provider, main vault
    // database, private vault, secure vault, batcher, converter.
    return new DeleteFilesMetaFromVaultCacheTask(logProvider.get(), SdkHelpers.createContextProvider(coroutineContextProviderFactory), vaultDatabaseProvider.get(), privateVaultDatabaseProvider.get(), secureVaultDatabaseProvider.get(), batcherProvider.get(), converterProvider.get());
  }
}
