package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The factory that ContentManagerImpl's @AutoFactory names, written by hand in the form of
 * DvtRemoteFileManagerImplFactory: the log is resolved on each create, the upload service provider
 * is handed on unresolved, and the transport callback comes from the caller.
 */
public final class ContentManagerFactory {
    public final Provider<Log> logProvider;
    public final Provider<UploadServiceable> uploadServiceProvider;

    @Inject
    public ContentManagerFactory(Provider<Log> logProvider, Provider<UploadServiceable> uploadServiceProvider) {
        this.logProvider = logProvider;
        this.uploadServiceProvider = uploadServiceProvider;
    }

    /** Each call returns a new instance bound to the given callback. */
    public ContentManagerImpl create(TransportCallback transportCallback) {
        return new ContentManagerImpl(this.logProvider.get(), transportCallback, this.uploadServiceProvider);
    }
}
