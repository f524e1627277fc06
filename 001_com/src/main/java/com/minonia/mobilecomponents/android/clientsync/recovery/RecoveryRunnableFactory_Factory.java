package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Passes FilesCreateOperation_Factory itself as the operation provider, so each runnable gets its
 * own operation.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecoveryRunnableFactory_Factory implements Factory<RecoveryRunnableFactory> {
    public final FilesCreateOperation_Factory filesCreateOperationFactory;

    public RecoveryRunnableFactory_Factory(FilesCreateOperation_Factory filesCreateOperationFactory) {
        this.filesCreateOperationFactory = filesCreateOperationFactory;
    }

    @Override
    public RecoveryRunnableFactory get() {
        return new RecoveryRunnableFactory(filesCreateOperationFactory);
    }
}
