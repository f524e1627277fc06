/*
 * Supplies RecoveryRunnableFactory to Dagger, building a new one on each get() call.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import javax.inject.Provider;

import com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecoveryRunnableFactory_Factory implements Factory<RecoveryRunnableFactory> {
    public final Provider<com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation> filesCreateOperationFactory;

    public RecoveryRunnableFactory_Factory(Provider<com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation> filesCreateOperationFactory) {
        this.filesCreateOperationFactory = filesCreateOperationFactory;
    }

    @Override
    public RecoveryRunnableFactory get() {
        // The provider itself is handed over rather than one operation, so every create call on
        // the result draws its own FilesCreateOperation from it.
        return new RecoveryRunnableFactory(filesCreateOperationFactory);
    }
}
