package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import android.content.ContentResolver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.Storage;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelHandler;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds a LocalFileBrowserImpl for each caller's cancel handler. Keeps providers rather than
 * instances, so each dependency is only resolved when a browser is created.
 */
public class LocalFileBrowserImplFactory {

    public final Provider<Log> logProvider;
    public final Provider<ContentResolver> contentResolverProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<TypeRecognized> typeRecognizedProvider;
    public final Provider<Storage> storageProvider;
    public final Provider<DataStorage> dataStorageProvider;
    public final Provider<ExcludePathsHelper> excludePathsHelperProvider;

    @Inject
    public LocalFileBrowserImplFactory(Provider<Log> logProvider,
            Provider<ContentResolver> contentResolverProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<TypeRecognized> typeRecognizedProvider,
            Provider<Storage> storageProvider,
            Provider<DataStorage> dataStorageProvider,
            Provider<ExcludePathsHelper> excludePathsHelperProvider) {
        this.logProvider = logProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.typeRecognizedProvider = typeRecognizedProvider;
        this.storageProvider = storageProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.excludePathsHelperProvider = excludePathsHelperProvider;
    }

    /** A browser with the provided dependencies, resolved now, and the caller's cancel handler. */
    public LocalFileBrowserImpl create(CancelHandler cancelHandler, boolean useExcludePath) {
        return new LocalFileBrowserImpl(logProvider.get(), contentResolverProvider.get(),
                apiConfigManagerProvider.get(), typeRecognizedProvider.get(), storageProvider.get(),
                dataStorageProvider.get(), excludePathsHelperProvider, cancelHandler, useExcludePath);
    }
}
