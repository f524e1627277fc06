package com.minonia.mobilecomponents.android.clientsync.recovery.utils;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() creates a new VaultDbRecoveryCopy and resolves all six providers at
 * that moment.
 */
public final class VaultDbRecoveryCopy_Factory implements Factory<VaultDbRecoveryCopy> {
  public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public final Provider<FileInputStreamFactory> fileInputStreamFactoryProvider;

  public final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  public final Provider<VaultDatabase> vaultDatabaseProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public VaultDbRecoveryCopy_Factory(Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<FileInputStreamFactory> fileInputStreamFactoryProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<VaultDatabase> vaultDatabaseProvider, Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public VaultDbRecoveryCopy get() {
    return new VaultDbRecoveryCopy(fileOutputStreamFactoryProvider.get(), fileInputStreamFactoryProvider.get(), clientSyncConfigurableProvider.get(), vaultDatabaseProvider.get(), contextProvider.get(), logProvider.get());
  }
}
