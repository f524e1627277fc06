/*
 * Builds an UploadManagerImpl from twenty-nine injected dependencies. The constructor only stores
 * the providers. get() resolves most of them in order, casts each raw result to its expected type
 * and passes the values to the UploadManagerImpl constructor. Three dependencies are handed over
 * unresolved: deferredProvider and the two file-create factories. That lets the manager decide
 * when, and how often, to resolve them. The coroutine context provider is produced by a helper
 * from its factory rather than through get(). Nothing is cached here, so each get() call
 * constructs a new manager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTaskFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.async.AsyncFileCreate_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableFileCreate_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded only as metadata for the Dagger component. get() itself does no
 * caching, so whether one manager is shared depends on how the component wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class UploadManagerImpl_Factory implements Factory {
  // These providers are raw types. A wrongly bound dependency therefore surfaces only as a
  // ClassCastException when get() casts the result, not at compile time.
  public final Provider logProvider;

  public final Provider powerManagerProvider;

  public final Provider telephonyStateProvider;

  public final Provider resourcesProvider;

  public final Provider contextProvider;

  public final Provider uploadListenerProvider;

  public final Provider reachabilityProvider;

  public final Provider batteryStateProvider;

  public final Provider uploadQueueStateProvider;

  public final Provider queueProgressStorageProvider;

  // This field is held as the concrete generated factory rather than a Provider, and get() calls
  // it directly each time a manager is built.
  public final FileExistenceTaskFactory_Factory fileExistenceTaskFactoryProvider;

  // Dagger's DelegateFactory stands in for a dependency that takes part in a cycle. Calling its
  // get() before the component sets the delegate throws IllegalStateException, so this factory's
  // get() must not run before wiring finishes.
  public final DelegateFactory dvtConfigurableProvider;

  // This provider is never resolved here. The provider object itself goes to UploadManagerImpl,
  // which chooses when to call get().
  public final Provider deferredProvider;

  public final Provider backUpObserverStoreProvider;

  public final Provider wakeLockManagerProvider;

  public final DownloadPermissionTaskFactory_Factory downloadPermissionTaskFactoryProvider;

  public final Provider storageProvider;

  public final Provider folderItemUtilsProvider;

  // InstanceFactory returns the same bound instance on every get(), so every manager built here
  // shares one BatchFileCreatorHandler.Factory. The same holds for the other three InstanceFactory
  // fields.
  public final InstanceFactory batchFileCreatorHandlerFactoryProvider;

  public final Provider featureManagerProvider;

  public final InstanceFactory uploadChunkModelFactoryProvider;

  public final Provider jobManagerProvider;

  // Like deferredProvider, this factory and resumableFileCreateProvider are passed through
  // unresolved, so the manager resolves them itself.
  public final AsyncFileCreate_Factory asyncFileCreateProvider;

  public final ResumableFileCreate_Factory resumableFileCreateProvider;

  public final InstanceFactory uploadServiceFactoryProvider;

  public final InstanceFactory uploadManagerQueueFactoryProvider;

  public final Provider mediaDataClassTransferProvider;

  public final Provider dvtMediaStoreHelperProvider;

  // This factory is never asked for a value with get(). SdkHelpers.createContextProvider turns it
  // into the CoroutineContextProvider each time a manager is built.
  public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

  // The constructor only stores its arguments and resolves nothing. That lets a cycle placeholder
  // such as the DelegateFactory receive its delegate after this factory exists.
  public UploadManagerImpl_Factory(Provider logProvider, Provider powerManagerProvider,
      Provider telephonyStateProvider, Provider resourcesProvider, Provider contextProvider,
      Provider uploadListenerProvider, Provider reachabilityProvider, Provider batteryStateProvider,
      Provider uploadQueueStateProvider, Provider queueProgressStorageProvider,
      FileExistenceTaskFactory_Factory fileExistenceTaskFactoryProvider, DelegateFactory dvtConfigurableProvider,
      Provider deferredProvider, Provider backUpObserverStoreProvider, Provider wakeLockManagerProvider,
      DownloadPermissionTaskFactory_Factory downloadPermissionTaskFactoryProvider, Provider storageProvider,
      Provider folderItemUtilsProvider, InstanceFactory batchFileCreatorHandlerFactoryProvider,
      Provider featureManagerProvider, InstanceFactory uploadChunkModelFactoryProvider,
      Provider jobManagerProvider, AsyncFileCreate_Factory asyncFileCreateProvider,
      ResumableFileCreate_Factory resumableFileCreateProvider, InstanceFactory uploadServiceFactoryProvider,
      InstanceFactory uploadManagerQueueFactoryProvider, Provider mediaDataClassTransferProvider,
      Provider dvtMediaStoreHelperProvider, CoroutineContextProvider_Factory coroutineContextProviderFactory) {
    this.logProvider = logProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
    this.uploadListenerProvider = uploadListenerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.uploadQueueStateProvider = uploadQueueStateProvider;
    this.queueProgressStorageProvider = queueProgressStorageProvider;
    this.fileExistenceTaskFactoryProvider = fileExistenceTaskFactoryProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.deferredProvider = deferredProvider;
    this.backUpObserverStoreProvider = backUpObserverStoreProvider;
    this.wakeLockManagerProvider = wakeLockManagerProvider;
    this.downloadPermissionTaskFactoryProvider = downloadPermissionTaskFactoryProvider;
    this.storageProvider = storageProvider;
    this.folderItemUtilsProvider = folderItemUtilsProvider;
    this.batchFileCreatorHandlerFactoryProvider = batchFileCreatorHandlerFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.uploadChunkModelFactoryProvider = uploadChunkModelFactoryProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.asyncFileCreateProvider = asyncFileCreateProvider;
    this.resumableFileCreateProvider = resumableFileCreateProvider;
    this.uploadServiceFactoryProvider = uploadServiceFactoryProvider;
    this.uploadManagerQueueFactoryProvider = uploadManagerQueueFactoryProvider;
    this.mediaDataClassTransferProvider = mediaDataClassTransferProvider;
    this.dvtMediaStoreHelperProvider = dvtMediaStoreHelperProvider;
    this.coroutineContextProviderFactory = coroutineContextProviderFactory;
  }

  // Each call builds a new UploadManagerImpl with freshly resolved dependencies. Providers without
  // caching may therefore yield new dependency objects per manager, while the InstanceFactory
  // fields always give the same one.
  @Override
  public final Object get() {
    // Dependencies are resolved one by one in this order. If any provider throws, no manager is
    // built.
    Log log = (Log) this.logProvider.get();
    PowerManager powerManager = (PowerManager) this.powerManagerProvider.get();
    TelephonyState telephonyState = (TelephonyState) this.telephonyStateProvider.get();
    Resources resources = (Resources) this.resourcesProvider.get();
    Context context = (Context) this.contextProvider.get();
    UploadListener uploadListener = (UploadListener) this.uploadListenerProvider.get();
    Reachability reachability = (Reachability) this.reachabilityProvider.get();
    BatteryState batteryState = (BatteryState) this.batteryStateProvider.get();
    UploadQueueState uploadQueueState = (UploadQueueState) this.uploadQueueStateProvider.get();
    QueueProgressStorage queueProgressStorage = (QueueProgressStorage) this.queueProgressStorageProvider.get();
    FileExistenceTaskFactory fileExistenceTaskFactory =
        (FileExistenceTaskFactory) this.fileExistenceTaskFactoryProvider.get();
    // By this point the DelegateFactory must already have its delegate, or this call fails.
    DvtConfigurable dvtConfigurable = (DvtConfigurable) this.dvtConfigurableProvider.get();
    DVTBackUpObserverStore backUpObserverStore = (DVTBackUpObserverStore) this.backUpObserverStoreProvider.get();
    WakeLockManager wakeLockManager = (WakeLockManager) this.wakeLockManagerProvider.get();
    DownloadPermissionTaskFactory downloadPermissionTaskFactory =
        (DownloadPermissionTaskFactory) this.downloadPermissionTaskFactoryProvider.get();
    Storage storage = (Storage) this.storageProvider.get();
    FolderItemUtils folderItemUtils = (FolderItemUtils) this.folderItemUtilsProvider.get();
    // Four dependencies are cast to nested Factory types. For those types the manager receives
    // factories rather than finished objects.
    BatchFileCreatorHandler.Factory batchFileCreatorHandlerFactory =
        (BatchFileCreatorHandler.Factory) this.batchFileCreatorHandlerFactoryProvider.get();
    FeatureManager featureManager = (FeatureManager) this.featureManagerProvider.get();
    UploadChunkModel.Factory uploadChunkModelFactory =
        (UploadChunkModel.Factory) this.uploadChunkModelFactoryProvider.get();
    JobManager jobManager = (JobManager) this.jobManagerProvider.get();
    UploadService.Factory uploadServiceFactory = (UploadService.Factory) this.uploadServiceFactoryProvider.get();
    UploadManagerQueue.Factory uploadManagerQueueFactory =
        (UploadManagerQueue.Factory) this.uploadManagerQueueFactoryProvider.get();
    MediaDataClassTransfer mediaDataClassTransfer = (MediaDataClassTransfer) this.mediaDataClassTransferProvider.get();
    DvtMediaStoreHelper dvtMediaStoreHelper = (DvtMediaStoreHelper) this.dvtMediaStoreHelperProvider.get();
    CoroutineContextProvider coroutineContextProvider =
        SdkHelpers.createContextProvider(this.coroutineContextProviderFactory);
    // The arguments must follow the UploadManagerImpl constructor's parameter order. The three
    // unresolved providers sit at their own positions among the resolved values, and the
    // helper-built coroutine context provider goes last.
    return new UploadManagerImpl(log, powerManager, telephonyState, resources, context, uploadListener, reachability,
        batteryState, uploadQueueState, queueProgressStorage, fileExistenceTaskFactory, dvtConfigurable,
        this.deferredProvider, backUpObserverStore, wakeLockManager, downloadPermissionTaskFactory, storage,
        folderItemUtils, batchFileCreatorHandlerFactory, featureManager, uploadChunkModelFactory, jobManager,
        this.asyncFileCreateProvider, this.resumableFileCreateProvider, uploadServiceFactory,
        uploadManagerQueueFactory, mediaDataClassTransfer, dvtMediaStoreHelper, coroutineContextProvider);
  }
}
