/*
 * Assisted-injection factory for ClientSyncManager. create() takes the RequestSyncType, which is
 * only known at call time, and combines it with dependencies drawn from the providers held by the
 * wrapped ClientSyncManager_Factory. Every create() call queries those providers again and builds
 * a new manager. Any sharing between managers comes only from how each provider is scoped.
 */
package com.minonia.mobilecomponents.android.clientsync.managers;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.RepositoryWriterFactory;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncGroupedFolderItemSourceFactory;
import com.minonia.mobilecomponents.android.dvapi.apis.DvService;
import com.minonia.mockable.android.content.IntentFilterFactory;

import app.sdk.helpers.SdkHelpers;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClientSyncManagerFactory_Impl extends ClientSyncManagerFactory {
   public final ClientSyncManager_Factory delegateFactory;

   /**
    * The delegate is used only as a holder of provider fields; its own get() is not called.
    */
   public ClientSyncManagerFactory_Impl(ClientSyncManager_Factory delegateFactory) {
      this.delegateFactory = delegateFactory;
   }

   @Override
   public final ClientSyncManager create(RequestSyncType type) {
      ClientSyncManager_Factory managerFactory = this.delegateFactory;
      // The coroutine context provider is obtained through SdkHelpers.createContextProvider from
      // its provider field, not by a direct get().
      CoroutineContextProvider contextProvider = SdkHelpers.createContextProvider(managerFactory.coroutineContextProviderProvider);
      // Each get() result is cast to the type the ClientSyncManager constructor expects; only the
      // DvService lookup below needs no cast.
      ClientSyncVaultCache cache = (ClientSyncVaultCache) managerFactory.clientSyncVaultCacheProvider.get();
      DeleteFilesMetaFromVaultCacheTask task = (DeleteFilesMetaFromVaultCacheTask) managerFactory.deleteFilesMetaFromVaultCacheTaskProvider.get();
      StartSyncAdapter adapter = (StartSyncAdapter) managerFactory.startSyncAdapterProvider.get();
      SyncAdapterHelper helper = (SyncAdapterHelper) managerFactory.syncAdapterHelperProvider.get();
      IntentFilterFactory intentFilterFactory = (IntentFilterFactory) managerFactory.intentFilterFactoryProvider.get();
      RepositoryWriterFactory repositoryWriterFactory = (RepositoryWriterFactory) managerFactory.repositoryWriterFactoryProvider.get();
      ClientSyncConfigurable configurable = (ClientSyncConfigurable) managerFactory.clientSyncConfigurableProvider.get();
      Log log = (Log) managerFactory.logProvider.get();
      // The grouped-folder source factory is read from the provider's instance field rather than
      // through get().
      ClientSyncGroupedFolderItemSourceFactory groupedFolderItemSourceFactory = (ClientSyncGroupedFolderItemSourceFactory) managerFactory.groupedFolderItemSourceFactoryProvider.instance;
      DvService service = managerFactory.dvServiceProvider.get();
      // The argument order must match the ClientSyncManager constructor: the caller's type comes
      // first, then the provider-supplied values in the order they were fetched.
      return new ClientSyncManager(type, contextProvider, cache, task, adapter, helper, intentFilterFactory, repositoryWriterFactory, configurable, log,
            groupedFolderItemSourceFactory, service);
   }
}
