/*
 * Dagger-generated provider for VaultSyncAdapterHelperBuilderFactory. Because the target
 * constructor itself takes providers, get() hands over the nine stored Provider objects as they
 * are and calls get() on none of them. Every call still builds a new instance, and all of those
 * instances share the same provider objects. Nothing is resolved until one of those instances
 * fetches a dependency.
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

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/** Provides a factory for [VaultSyncAdapterHelperBuilderFactory]. */
@DaggerGenerated
public final class VaultSyncAdapterHelperBuilderFactory_Factory implements Provider {
  public final Provider<Log> log;

  public final Provider<ClientSyncConfigurable> clientSyncConfigurable;

  public final Provider<Converter> converter;

  public final Provider<JSONObjectFactory> jsonObjectFactory;

  public final Provider<IntentFactory> intentFactory;

  public final Provider<LocalBroadcastManager> localBroadcastManager;

  public final Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaTask;

  public final Provider<ResponseConverterUtil> responseConverterUtil;

  public final Provider<VaultDatabaseHelper> vaultDatabaseHelper;

  /**
   * Stores the providers unresolved, so building this factory triggers no object creation.
   */
  public VaultSyncAdapterHelperBuilderFactory_Factory(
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

  /**
   * Returns Object because the class implements the raw Provider type, so callers must cast the
   * result.
   */
  @Override
  public Object get() {
    // The nine provider types are all distinct, so passing them in the wrong order fails to
    // compile rather than wiring the wrong dependency.
    return new VaultSyncAdapterHelperBuilderFactory(
        log,
        clientSyncConfigurable,
        converter,
        jsonObjectFactory,
        intentFactory,
        localBroadcastManager,
        deleteFilesMetaTask,
        responseConverterUtil,
        vaultDatabaseHelper);
  }
}
