/*
 * Holds nine injected providers as public final fields: log, client sync configuration, converter,
 * JSON object factory, intent factory, local broadcast manager, the delete-files-meta task,
 * response converter util and vault database helper. None of the providers is called here, so
 * building this class creates none of those dependencies. Each one comes into being only when code
 * holding the field calls get() on it.
 */
package com.minonia.mobilecomponents.android.clientsync;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;
import com.minonia.mobilecomponents.android.clientsync.util.ResponseConverterUtil;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;
import com.minonia.mockable.org.json.JSONObjectFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class VaultSyncAdapterHelperBuilderFactory {
  public final Provider<Log> log;
  public final Provider<ClientSyncConfigurable> clientSyncConfigurable;
  public final Provider<Converter> converter;
  public final Provider<JSONObjectFactory> jsonObjectFactory;
  public final Provider<IntentFactory> intentFactory;
  public final Provider<LocalBroadcastManager> localBroadcastManager;
  /**
   * Kept as a provider, so the task is obtained only when get() is called on it, not when this
   * class is built.
   */
  public final Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaTask;
  public final Provider<ResponseConverterUtil> responseConverterUtil;
  public final Provider<VaultDatabaseHelper> vaultDatabaseHelper;

  /**
   * Dagger injects this constructor; the companion factory passes it its own provider objects
   * unchanged, so both share the same provider instances.
   */
  @Inject
  public VaultSyncAdapterHelperBuilderFactory(
      Provider<Log> log,
      Provider<ClientSyncConfigurable> clientSyncConfigurable,
      Provider<Converter> converter,
      Provider<JSONObjectFactory> jsonObjectFactory,
      Provider<IntentFactory> intentFactory,
      Provider<LocalBroadcastManager> localBroadcastManager,
      Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaTask,
      Provider<ResponseConverterUtil> responseConverterUtil,
      Provider<VaultDatabaseHelper> vaultDatabaseHelper) {
    this.log = log;
    this.clientSyncConfigurable = clientSyncConfigurable;
    this.converter = converter;
    this.jsonObjectFactory = jsonObjectFactory;
    this.intentFactory = intentFactory;
    this.localBroadcastManager = localBroadcastManager;
    this.deleteFilesMetaTask = deleteFilesMetaTask;
    this.responseConverterUtil = responseConverterUtil;
    this.vaultDatabaseHelper = vaultDatabaseHelper;
  }
}
