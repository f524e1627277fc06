/*
 * Dagger factory for LocalMediaScanner: it holds one provider per constructor dependency and, on
 * each get, takes a value from every provider and passes them to the constructor in a fixed order.
 * It caches nothing itself, so whether a call yields a new scanner or new dependencies depends on
 * how the component binds this factory and each provider. The eighteen providers are final and set
 * once.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.Storage;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.listeners.MediaScannerFinishedReceiver;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import dagger.internal.Factory;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

public final class LocalMediaScanner_Factory implements Factory<LocalMediaScanner> {
    /**
     * Field order differs from the constructor's parameter order; only the parameter order and the
     * argument order in get matter for wiring.
     */
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<ApiConfigUpdater> apiConfigUpdaterProvider;
    public final Provider<Context> contextProvider;
    public final Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider;
    public final Provider<ExcludePathsHelper> excludePathsHelperProvider;
    public final Provider<Storage> storageProvider;
    public final Provider<LocalDescriptionFactory> localDescriptionFactoryProvider;
    public final Provider<LocalDescriptionHelper> localDescriptionHelperProvider;
    public final Provider<Log> logProvider;
    public final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;
    public final Provider<LocalDocumentsHandler> localDocumentsHandlerProvider;
    public final Provider<PermissionManager> permissionManagerProvider;
    public final Provider<IntentFilterFactory> intentFilterFactoryProvider;
    public final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;
    public final Provider<ThreadFactory> threadFactoryProvider;
    public final Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider;
    public final Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider;

    /**
     * Each of the eighteen parameters has a different type, so passing them in the wrong order
     * fails to compile rather than wiring the wrong dependency. Adding a dependency means changing
     * the field, this list, the assignment and the get call together.
     */
    public LocalMediaScanner_Factory(Provider<Context> contextProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<ApiConfigUpdater> apiConfigUpdaterProvider, Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider, Provider<ExcludePathsHelper> excludePathsHelperProvider, Provider<Storage> storageProvider, Provider<LocalDescriptionFactory> localDescriptionFactoryProvider, Provider<LocalDescriptionHelper> localDescriptionHelperProvider, Provider<Log> logProvider, Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<LocalDocumentsHandler> localDocumentsHandlerProvider, Provider<PermissionManager> permissionManagerProvider, Provider<IntentFilterFactory> intentFilterFactoryProvider, Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider, Provider<ThreadFactory> threadFactoryProvider, Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider, Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider) {
        // Providers are only stored; none is called until get, so building the factory creates no
        // dependencies.
        this.contextProvider = contextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.apiConfigUpdaterProvider = apiConfigUpdaterProvider;
        this.filePathHashtableHandlerProvider = filePathHashtableHandlerProvider;
        this.excludePathsHelperProvider = excludePathsHelperProvider;
        this.storageProvider = storageProvider;
        this.localDescriptionFactoryProvider = localDescriptionFactoryProvider;
        this.localDescriptionHelperProvider = localDescriptionHelperProvider;
        this.logProvider = logProvider;
        this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.localDocumentsHandlerProvider = localDocumentsHandlerProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.intentFilterFactoryProvider = intentFilterFactoryProvider;
        this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.mediaScannerFinishedReceiverProvider = mediaScannerFinishedReceiverProvider;
        this.localFileDaoWrapperProvider = localFileDaoWrapperProvider;
    }

    @Override
    public LocalMediaScanner get() {
        // Each call invokes all eighteen providers, left to right in parameter order; a provider
        // that throws stops construction and the exception reaches the caller.
        return new LocalMediaScanner(this.contextProvider.get(), this.apiConfigManagerProvider.get(), this.apiConfigUpdaterProvider.get(), this.filePathHashtableHandlerProvider.get(), this.excludePathsHelperProvider.get(), this.storageProvider.get(), this.localDescriptionFactoryProvider.get(), this.localDescriptionHelperProvider.get(), this.logProvider.get(), this.typeRecognizationUtilsProvider.get(), this.preferenceManagerProvider.get(), this.localDocumentsHandlerProvider.get(), this.permissionManagerProvider.get(), this.intentFilterFactoryProvider.get(), this.syncConfigurationPrefHelperProvider.get(), this.threadFactoryProvider.get(), this.mediaScannerFinishedReceiverProvider.get(), this.localFileDaoWrapperProvider.get());
    }
}
