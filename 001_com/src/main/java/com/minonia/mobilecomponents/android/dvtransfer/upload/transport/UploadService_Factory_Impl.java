/*
 * Implements UploadService.Factory by combining two values from the caller, a
 * BatchFileCreatorHandler and a FileCreate, with dependencies taken from a generated
 * UploadService_Factory. Each create() call reads that factory's providers again, so every
 * UploadService gets newly resolved dependencies plus the caller's arguments.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;

import dagger.internal.DaggerGenerated;

import app.sdk.helpers.SdkHelpers;

@DaggerGenerated
public final class UploadService_Factory_Impl implements UploadService.Factory {
    
    public final UploadService_Factory uploadServiceFactory;

    /**
     * The generated factory is kept only to reach its provider fields. Its own get() is never
     * called here.
     */
    public UploadService_Factory_Impl(UploadService_Factory uploadServiceFactory) {
        this.uploadServiceFactory = uploadServiceFactory;
    }

    @Override
    public final UploadService create(BatchFileCreatorHandler batchFileCreatorHandler, FileCreate fileCreate) {
        UploadService_Factory uploadServiceFactory = this.uploadServiceFactory;
        Log log = (Log) uploadServiceFactory.logProvider.get();
        Context context = (Context) uploadServiceFactory.contextProvider.get();
        RemoteFileRequestBuilder remoteFileRequestBuilder =
                (RemoteFileRequestBuilder) uploadServiceFactory.remoteFileRequestBuilderProvider.get();
        DvtConfigurable dvtConfigurable = (DvtConfigurable) uploadServiceFactory.dvtConfigurableProvider.get();
        CoroutineContextProvider coroutineContextProvider =
                SdkHelpers.createContextProvider(uploadServiceFactory.coroutineContextProviderFactory);
        JobManager jobManager = (JobManager) uploadServiceFactory.jobManagerProvider.get();
        return new UploadService(
            log, 
            context, 
            remoteFileRequestBuilder, 
            dvtConfigurable,
            uploadServiceFactory.deferredProvider, 
            coroutineContextProvider, 
            jobManager, 
            uploadServiceFactory.secondDeferredProvider, 
            batchFileCreatorHandler, 
            fileCreate);
    }
}
