/*
 * Builds a ClientSyncVaultCache from the providers held in its fields. The constructor only stores
 * them, and nothing is resolved until get() runs. get() asks most providers for a value and passes
 * the results by position to the cache constructor. Three arguments are handled differently: the
 * calendar provider is passed unresolved, the folder item converter is created with new, and the
 * coroutine context provider comes from SdkHelpers using the stored coroutine factory. Every call
 * to get() builds a new cache, so any sharing has to come from the providers themselves.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.ContentResolver;

import app.sdk.helpers.SdkHelpers;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.ModelLibraryModule_ProvideCalendarFactory;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.converters.ClientSyncFolderItemConverter;
import com.minonia.mobilecomponents.android.clientsync.converters.ClientSyncFolderItemConverter_Factory;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract.File;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract.PrintFolder;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract.Repository;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract.ScanPathAlbums;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract.Screenshot;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract.UserDetails;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata({"javax.inject.Named"})
@ScopeMetadata
public final class ClientSyncVaultCache_Factory implements Factory<ClientSyncVaultCache> {
  public final Provider<Log> logProvider;

  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<File> fileProvider;

  // A raw Provider with no type argument, so nothing here checks what it yields. get() passes the
  // provider object itself rather than one value from it.
  public final Provider calendarFactory;

  public final Provider<Converter> converterProvider;

  public final Provider<ClientSyncConfigurable> configurableProvider;

  // Both nameProvider and valueProvider are String providers, so swapping them still compiles.
  // Keep their order the same in the constructor, the fields and the call in get().
  public final Provider<String> nameProvider;

  public final Provider<String> valueProvider;

  public final Provider<PrintFolder> printFolderProvider;

  public final Provider<Screenshot> screenshotProvider;

  public final Provider<ScanPathAlbums> scanPathAlbumsProvider;

  public final Provider<UserDetails> userDetailsProvider;

  public final ClientSyncFolderItemConverter_Factory itemConverterFactory;

  public final Provider<VaultDatabaseHelper> databaseHelperProvider;

  public final Provider<Repository> repositoryProvider;

  public final Provider<PrivateVaultDatabase> privateDatabaseProvider;

  public final Provider<SecureVaultDataBase> secureDatabaseProvider;

  public final Provider<VaultDatabase> vaultDatabaseProvider;

  // Never asked for a value here. get() passes the whole factory to
  // SdkHelpers.createContextProvider and uses the result as the cache's coroutine context
  // argument.
  public final CoroutineContextProvider_Factory coroutineProviderFactory;

  public final Provider<StringToDateConverter> stringToDateConverterProvider;

  // Only assigns fields and calls no provider. A null provider that get() later calls fails there
  // with NullPointerException, not here, while a null calendarFactory is passed on as it is.
  public ClientSyncVaultCache_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<File> fileProvider,
      Provider calendarFactory,
      Provider<Converter> converterProvider,
      Provider<ClientSyncConfigurable> configurableProvider, Provider<String> nameProvider,
      Provider<String> valueProvider, Provider<PrintFolder> printFolderProvider,
      Provider<Screenshot> screenshotProvider, Provider<ScanPathAlbums> scanPathAlbumsProvider,
      Provider<UserDetails> userDetailsProvider,
      ClientSyncFolderItemConverter_Factory itemConverterFactory,
      Provider<VaultDatabaseHelper> databaseHelperProvider, Provider<Repository> repositoryProvider,
      Provider<PrivateVaultDatabase> privateDatabaseProvider,
      Provider<SecureVaultDataBase> secureDatabaseProvider,
      Provider<VaultDatabase> vaultDatabaseProvider,
      CoroutineContextProvider_Factory coroutineProviderFactory,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.fileProvider = fileProvider;
    this.calendarFactory = calendarFactory;
    this.converterProvider = converterProvider;
    this.configurableProvider = configurableProvider;
    this.nameProvider = nameProvider;
    this.valueProvider = valueProvider;
    this.printFolderProvider = printFolderProvider;
    this.screenshotProvider = screenshotProvider;
    this.scanPathAlbumsProvider = scanPathAlbumsProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.itemConverterFactory = itemConverterFactory;
    this.databaseHelperProvider = databaseHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.privateDatabaseProvider = privateDatabaseProvider;
    this.secureDatabaseProvider = secureDatabaseProvider;
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.coroutineProviderFactory = coroutineProviderFactory;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
  }

  // The twenty arguments must match the order of the ClientSyncVaultCache constructor exactly.
  // Each call asks every resolving provider again: two calls to get() call logProvider.get()
  // twice, build two converters and return two distinct caches.
  @Override
  public ClientSyncVaultCache get() {
    // The calendar factory itself is handed over as a provider.
    return new ClientSyncVaultCache(logProvider.get(), contentResolverProvider.get(), fileProvider.get(), calendarFactory, converterProvider.get(), configurableProvider.get(), nameProvider.get(), valueProvider.get(), printFolderProvider.get(), screenshotProvider.get(), scanPathAlbumsProvider.get(), userDetailsProvider.get(), new ClientSyncFolderItemConverter(), databaseHelperProvider.get(), repositoryProvider.get(), privateDatabaseProvider.get(), secureDatabaseProvider.get(), vaultDatabaseProvider.get(), SdkHelpers.createContextProvider(coroutineProviderFactory), stringToDateConverterProvider.get());
  }
}
