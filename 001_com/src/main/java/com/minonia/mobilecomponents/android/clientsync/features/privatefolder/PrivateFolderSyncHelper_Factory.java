/*
 * Creates PrivateFolderSyncHelper objects for Dagger. The configurable, the two vault databases
 * and the logger are resolved in every get() call. The sync repository manager helper, the DvApi
 * and the helper providers are handed over as Provider objects rather than as instances, so any
 * resolution of them happens inside the helper.
 */
package com.minonia.mobilecomponents.android.clientsync.features.privatefolder;

import com.minonia.android.clientsync.di.ClientSyncHelperModule_ProvideSyncRepositoryManagerHelperClientSyncFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class PrivateFolderSyncHelper_Factory implements Factory<PrivateFolderSyncHelper> {
  // A raw Provider, so its element type is not checked here; it is passed on unchanged in get().
  public final Provider syncRepositoryManagerHelperProvider;

  public final Provider<ClientSyncConfigurable> configurableProvider;

  public final Provider<com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi> dvApiProvider;

  public final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

  public final Provider<SecureVaultDataBase> secureVaultDatabaseProvider;

  // Also a raw Provider, and it is also forwarded to the helper as the provider itself, not as its
  // value.
  public final Provider helperProvider;

  public final Provider<Log> logProvider;

  public PrivateFolderSyncHelper_Factory(
      Provider syncRepositoryManagerHelperProvider,
      Provider<ClientSyncConfigurable> configurableProvider,
      Provider<com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi> dvApiProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<SecureVaultDataBase> secureVaultDatabaseProvider,
      Provider helperProvider, Provider<Log> logProvider) {
    this.syncRepositoryManagerHelperProvider = syncRepositoryManagerHelperProvider;
    this.configurableProvider = configurableProvider;
    this.dvApiProvider = dvApiProvider;
    this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
    this.secureVaultDatabaseProvider = secureVaultDatabaseProvider;
    this.helperProvider = helperProvider;
    this.logProvider = logProvider;
  }

  @Override
  public PrivateFolderSyncHelper get() {
    // Argument order matters: manager helper provider, configurable, DvApi provider, private
    // vault, secure vault, helper provider, logger; only the arguments that are not providers are
    // resolved here.
    return new PrivateFolderSyncHelper(syncRepositoryManagerHelperProvider, configurableProvider.get(), dvApiProvider, privateVaultDatabaseProvider.get(), secureVaultDatabaseProvider.get(), helperProvider, logProvider.get());
  }
}
