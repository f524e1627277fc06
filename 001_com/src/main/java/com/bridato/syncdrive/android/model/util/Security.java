package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Security {

    public final Log log;

    public final CustomFileInputStreamFactory fileInputStreamFactory;

    @Inject
    public Security(CustomFileInputStreamFactory fileInputStreamFactory, Log log,
            MediaStoreHelper mediaStoreHelper) {
        this.fileInputStreamFactory = fileInputStreamFactory;
        this.log = log;
    }
}
