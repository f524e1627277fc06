/*
 * Builds a FilesCreateOperation from a Log, a ClientSyncConfigurable and a
 * FilesCreateOperationHelper, each taken from its provider only when get is called. No scope is
 * recorded, so repeated get calls yield separate operations, while whether the dependencies are
 * shared depends on their own providers.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery.utils;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilesCreateOperation_Factory implements Factory<FilesCreateOperation> {
  public final Provider<Log> logProvider;

  public final Provider<ClientSyncConfigurable> configurableProvider;

  public final Provider<FilesCreateOperationHelper> helperProvider;

  public FilesCreateOperation_Factory(Provider<Log> logProvider,
      Provider<ClientSyncConfigurable> configurableProvider,
      Provider<FilesCreateOperationHelper> helperProvider) {
    this.logProvider = logProvider;
    this.configurableProvider = configurableProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public FilesCreateOperation get() {
    // Providers are queried in constructor parameter order, and any exception they throw
    // propagates out of get.
    return new FilesCreateOperation(logProvider.get(), configurableProvider.get(), helperProvider.get());
  }
}
