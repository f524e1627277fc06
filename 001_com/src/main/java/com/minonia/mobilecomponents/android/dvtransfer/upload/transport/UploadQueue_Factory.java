/*
 * Builds UploadQueue objects from twenty-seven dependencies. The constructor only stores the
 * providers. get() resolves the others in turn, casts the raw results to their expected types and
 * passes them to the UploadQueue constructor. deferredProvider is the only one that reaches the
 * queue unresolved. The coroutine context provider is made by a helper from its factory rather
 * than through get(). Because get() caches nothing, every call returns a new UploadQueue that
 * shares whatever the providers hand back.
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
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTaskFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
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
 * The Singleton scope is only metadata here, and get() always constructs a new UploadQueue. Having
 * one shared queue therefore depends on the component caching this factory's result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class UploadQueue_Factory implements Factory {
  // Every Provider here is raw. A wrongly bound dependency fails as a ClassCastException inside
  // get(), not at compile time.
  public final Provider contextProvider;
  
  // This field is one of two held as a concrete generated factory. get() never calls its get() and
  // instead hands it to SdkHelpers.createContextProvider.
  public final CoroutineContextProvider_Factory coroutineContextProviderFactory;
  
  public final Provider logProvider;
  
  public final Provider uploadListenerProvider;
  
  public final Provider powerManagerProvider;
  
  public final Provider reachabilityProvider;
  
  public final Provider telephonyStateProvider;
  
  public final Provider batteryStateProvider;
  
  // This dependency is bound as a fixed instance. get() reads the instance, so every UploadQueue
  // receives the same DvtRemoteFileManagerImpl.Factory and creates remote file managers through
  // it.
  public final Provider remoteFileManagerFactoryProvider;
  
  // UploadQueueState is declared @Singleton. Within one component, this is the object whose lock
  // and flags UploadQueueService updates.
  public final Provider uploadQueueStateProvider;
  
  public final Provider queueProgressStorageProvider;
  
  public final Provider fileExistenceTaskFactoryProvider;
  
  public final Provider resourcesProvider;
  
  // Provider placeholder for DvtConfigurable, which Dagger uses to break a dependency
  // cycle. Its get() only works once the component has set the delegate.
  public final Provider dvtConfigurableProvider;
  
  // This factory never resolves deferredProvider. The provider itself is passed to UploadQueue, so
  // the queue decides when to obtain a value.
  public final Provider deferredProvider;
  
  public final Provider backUpObserverStoreProvider;
  
  public final Provider serviceUnavailableHandlerProvider;
  
  public final Provider dataStorageProvider;
  
  public final Provider wakeLockManagerProvider;
  
  // This field is held as the concrete generated factory, and get() calls it directly each time a
  // queue is built.
  public final DownloadPermissionTaskFactory_Factory downloadPermissionTaskFactoryProvider;
  
  public final Provider storageProvider;
  
  public final Provider folderItemUtilsProvider;
  
  public final Provider folderItemPostUploadProcessorProvider;
  
  // This is also a fixed instance. Reading the instance hands every UploadQueue the same
  // BatchFileCreatorHandler.Factory, and the same applies to uploadErrorHandlerFactoryProvider.
  public final Provider batchFileCreatorHandlerFactoryProvider;
  
  public final Provider featureManagerProvider;
  
  public final Provider uploadErrorHandlerFactoryProvider;
  
  public final Provider mediaDataClassTransferProvider;

  // The constructor only stores its arguments and resolves nothing. That lets a cycle placeholder
  // such as the one behind dvtConfigurableProvider receive its delegate after this factory exists.
  public UploadQueue_Factory(Provider contextProvider, CoroutineContextProvider_Factory coroutineContextProviderFactory,
      Provider logProvider, Provider uploadListenerProvider, Provider powerManagerProvider,
      Provider reachabilityProvider, Provider telephonyStateProvider, Provider batteryStateProvider,
      Provider remoteFileManagerFactoryProvider, Provider uploadQueueStateProvider,
      Provider queueProgressStorageProvider, Provider fileExistenceTaskFactoryProvider,
      Provider resourcesProvider, Provider dvtConfigurableProvider, Provider deferredProvider,
      Provider backUpObserverStoreProvider, Provider serviceUnavailableHandlerProvider, Provider dataStorageProvider,
      Provider wakeLockManagerProvider, DownloadPermissionTaskFactory_Factory downloadPermissionTaskFactoryProvider,
      Provider storageProvider, Provider folderItemUtilsProvider, Provider folderItemPostUploadProcessorProvider,
      Provider batchFileCreatorHandlerFactoryProvider, Provider featureManagerProvider,
      Provider uploadErrorHandlerFactoryProvider, Provider mediaDataClassTransferProvider) {
    this.contextProvider = contextProvider;
    this.coroutineContextProviderFactory = coroutineContextProviderFactory;
    this.logProvider = logProvider;
    this.uploadListenerProvider = uploadListenerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.remoteFileManagerFactoryProvider = remoteFileManagerFactoryProvider;
    this.uploadQueueStateProvider = uploadQueueStateProvider;
    this.queueProgressStorageProvider = queueProgressStorageProvider;
    this.fileExistenceTaskFactoryProvider = fileExistenceTaskFactoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.deferredProvider = deferredProvider;
    this.backUpObserverStoreProvider = backUpObserverStoreProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.wakeLockManagerProvider = wakeLockManagerProvider;
    this.downloadPermissionTaskFactoryProvider = downloadPermissionTaskFactoryProvider;
    this.storageProvider = storageProvider;
    this.folderItemUtilsProvider = folderItemUtilsProvider;
    this.folderItemPostUploadProcessorProvider = folderItemPostUploadProcessorProvider;
    this.batchFileCreatorHandlerFactoryProvider = batchFileCreatorHandlerFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.uploadErrorHandlerFactoryProvider = uploadErrorHandlerFactoryProvider;
    this.mediaDataClassTransferProvider = mediaDataClassTransferProvider;
  }

  // Each call resolves the dependencies again, in the constructor's parameter order, and builds a
  // separate UploadQueue. An exception from any provider aborts the build before the queue is
  // created.
  @Override
  public final Object get() {
    Context context = (Context) this.contextProvider.get();
    // This value is built through the helper from the generated factory instead of a provider
    // call.
    CoroutineContextProvider coroutineContextProvider =
        SdkHelpers.createContextProvider(this.coroutineContextProviderFactory);
    Log log = (Log) this.logProvider.get();
    UploadListener uploadListener = (UploadListener) this.uploadListenerProvider.get();
    PowerManager powerManager = (PowerManager) this.powerManagerProvider.get();
    Reachability reachability = (Reachability) this.reachabilityProvider.get();
    TelephonyState telephonyState = (TelephonyState) this.telephonyStateProvider.get();
    BatteryState batteryState = (BatteryState) this.batteryStateProvider.get();
    DvtRemoteFileManagerImpl.Factory remoteFileManagerFactory =
        (DvtRemoteFileManagerImpl.Factory) this.remoteFileManagerFactoryProvider.get();
    UploadQueueState uploadQueueState = (UploadQueueState) this.uploadQueueStateProvider.get();
    QueueProgressStorage queueProgressStorage = (QueueProgressStorage) this.queueProgressStorageProvider.get();
    FileExistenceTaskFactory fileExistenceTaskFactory =
        (FileExistenceTaskFactory) this.fileExistenceTaskFactoryProvider.get();
    Resources resources = (Resources) this.resourcesProvider.get();
    DvtConfigurable dvtConfigurable = (DvtConfigurable) this.dvtConfigurableProvider.get();
    DVTBackUpObserverStore backUpObserverStore = (DVTBackUpObserverStore) this.backUpObserverStoreProvider.get();
    ServiceUnavailableHandler serviceUnavailableHandler =
        (ServiceUnavailableHandler) this.serviceUnavailableHandlerProvider.get();
    DataStorage dataStorage = (DataStorage) this.dataStorageProvider.get();
    WakeLockManager wakeLockManager = (WakeLockManager) this.wakeLockManagerProvider.get();
    DownloadPermissionTaskFactory downloadPermissionTaskFactory =
        (DownloadPermissionTaskFactory) this.downloadPermissionTaskFactoryProvider.get();
    Storage storage = (Storage) this.storageProvider.get();
    FolderItemUtils folderItemUtils = (FolderItemUtils) this.folderItemUtilsProvider.get();
    FolderItemPostUploadProcessor folderItemPostUploadProcessor =
        (FolderItemPostUploadProcessor) this.folderItemPostUploadProcessorProvider.get();
    BatchFileCreatorHandler.Factory batchFileCreatorHandlerFactory =
        (BatchFileCreatorHandler.Factory) this.batchFileCreatorHandlerFactoryProvider.get();
    FeatureManager featureManager = (FeatureManager) this.featureManagerProvider.get();
    UploadErrorHandler.Factory uploadErrorHandlerFactory =
        (UploadErrorHandler.Factory) this.uploadErrorHandlerFactoryProvider.get();
    MediaDataClassTransfer mediaDataClassTransfer = (MediaDataClassTransfer) this.mediaDataClassTransferProvider.get();
    // The arguments must keep UploadQueue's constructor order. deferredProvider is the only one
    // passed as a provider and sits between dvtConfigurable and backUpObserverStore.
    return new UploadQueue(context, coroutineContextProvider, log, uploadListener, powerManager, reachability,
        telephonyState, batteryState, remoteFileManagerFactory, uploadQueueState, queueProgressStorage,
        fileExistenceTaskFactory, resources, dvtConfigurable, this.deferredProvider, backUpObserverStore,
        serviceUnavailableHandler, dataStorage, wakeLockManager, downloadPermissionTaskFactory, storage,
        folderItemUtils, folderItemPostUploadProcessor, batchFileCreatorHandlerFactory, featureManager,
        uploadErrorHandlerFactory, mediaDataClassTransfer);
  }
}
