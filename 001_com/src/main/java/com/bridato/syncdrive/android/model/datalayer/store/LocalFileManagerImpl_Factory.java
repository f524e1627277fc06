/*
 * Builds LocalFileManagerImpl for the Dagger graph. The constructor gets the log, data storage and
 * config manager, and get then assigns the type recognizer field. No instance is kept, so each get
 * call returns a new manager.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LocalFileManagerImpl_Factory implements Factory {
    public final Provider logProvider;

    public final Provider dataStorageProvider;

    public final Provider apiConfigManagerProvider;

    public final Provider typeRecognizedProvider;

    // The constructor takes the config manager provider first, unlike the field order, so callers
    // must pass the providers in this parameter order.
    public LocalFileManagerImpl_Factory(Provider apiConfigManagerProvider, Provider logProvider, Provider dataStorageProvider, Provider typeRecognizedProvider) {
        this.logProvider = logProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.typeRecognizedProvider = typeRecognizedProvider;
    }

    @Override
    public Object get() {
        LocalFileManagerImpl result = new LocalFileManagerImpl((Log) logProvider.get(),
                (DataStorage) dataStorageProvider.get(),
                (ApiConfigManager) apiConfigManagerProvider.get());
        // Assigned after construction, so the object is complete only once get returns.
        result.typeRecognized = (TypeRecognized) typeRecognizedProvider.get();
        return result;
    }
}
