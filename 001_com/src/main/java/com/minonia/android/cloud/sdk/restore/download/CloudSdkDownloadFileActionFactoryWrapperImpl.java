package com.minonia.android.cloud.sdk.restore.download;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.actions.DownloadFileAction;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSourceFactory;
import com.minonia.mobilecomponents.android.dvtransfer.download.action.factory.DownloadFileActionFactoryWrapper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Cloud Sdk implementation of DownloadFileActionFactoryWrapper
 */
@Singleton
public class CloudSdkDownloadFileActionFactoryWrapperImpl implements
    DownloadFileActionFactoryWrapper {

    /**
     * The one factory is shared by every action this singleton creates. Because it holds
     * providers, sharing it shares no dependency instances unless those bindings are themselves
     * scoped.
     */
    public final CloudSdkDownloadFileActionFactory factory;

    /**
     * Injected with the factory holding the action's providers
     */
    @Inject
    public CloudSdkDownloadFileActionFactoryWrapperImpl(CloudSdkDownloadFileActionFactory factory){
        this.factory = factory;
    }

    /**
     * Each call resolves every dependency anew through its provider. The restore manager is the
     * exception: its provider goes in unresolved, so the action resolves it on each notification.
     * The action takes its queue id from the download queue's sequence, so downloadQueueId is not
     * passed on.
     */
    @NonNull
    @Override
    public DownloadFileAction createDownloadFileAction(long downloadQueueId) {

        return new CloudSdkDownloadFileAction(factory.logProvider.get(),
                factory.converterProvider.get(),
                factory.typeRecognizationUtilsProvider.get(),
                factory.downloadDescriptionItemHolderProvider.get(),
                factory.apiConfigManagerProvider.get(),
                factory.downloadQueueProvider.get(),
                factory.dataStorageProvider.get(),
                factory.fileDownloadControllerProvider.get(),
                factory.thumbnailCacheManagerProvider.get(),
                factory.contextProvider.get(),
                factory.windowManagerProvider.get(),
                factory.preferencesEndPointProvider.get(),
                factory.cloudRestoreManagerProvider,
                factory.localFileDaoProvider.get(),
                factory.folderItemRestoreServiceableImplProvider.get(),
                factory.restoreSdkProvider.get(),
                factory.permissionManagerProvider.get(),
                new MediaRestoreFolderItemSourceFactory(factory.logProvider));

    }
}
