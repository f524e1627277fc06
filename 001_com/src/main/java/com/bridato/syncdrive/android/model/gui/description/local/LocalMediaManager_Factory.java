/*
 * Dagger factory that builds LocalMediaManager from seventeen providers. The constructor only
 * stores the providers. get() resolves them in constructor order and passes on the results,
 * casting the values of the raw providers to their concrete types. deferredProvider is passed on
 * as the provider object itself, so that dependency is looked up only if and when
 * LocalMediaManager calls get() on it. The Singleton scope metadata leaves keeping a single
 * instance to the component that wraps this factory.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LocalMediaManager_Factory implements Factory<LocalMediaManager> {
    public final Provider<Context> contextProvider;

    // Provider fields are Dagger's providers for dependencies in a cycle. They are raw
    // types, hence the rawtypes suppression, and their get() results are cast to the concrete
    // types.
    public final Provider apiConfigManagerProvider;

    public final Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider;

    public final Provider<ExcludePathsHelper> excludePathsHelperProvider;

    public final Provider<Log> logProvider;

    public final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

    public final Provider<LocalDocumentsHandler> localDocumentsHandlerProvider;

    // Raw, like the other untyped providers. get() casts its value to PermissionManager, so a
    // binding of another type fails with ClassCastException at that point rather than at compile
    // time.
    public final Provider permissionManagerProvider;

    public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

    // Its value is cast to SyncConfigurationPrefHelper in get(), under the same rule as the other
    // raw providers.
    public final Provider syncConfigurationPrefHelperProvider;

    public final Provider<ThreadFactory> threadFactoryProvider;

    public final Provider<MediaScannerFinishedReceiver> mediaScannerReceiverProvider;

    public final Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider;

    public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

    // Never called here. The provider itself becomes the fifteenth constructor argument of
    // LocalMediaManager.
    public final Provider deferredProvider;

    public final Provider<NabUtil> nabUtilProvider;

    public final Provider<Build> buildProvider;

    public LocalMediaManager_Factory(Provider<Context> contextProvider,
            Provider apiConfigManagerProvider,
            Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider,
            Provider<ExcludePathsHelper> excludePathsHelperProvider,
            Provider<Log> logProvider,
            Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
            Provider<LocalDocumentsHandler> localDocumentsHandlerProvider,
            Provider permissionManagerProvider,
            Provider<IntentFilterFactory> intentFilterFactoryProvider,
            Provider syncConfigurationPrefHelperProvider,
            Provider<ThreadFactory> threadFactoryProvider,
            Provider<MediaScannerFinishedReceiver> mediaScannerReceiverProvider,
            Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider,
            Provider<MediaStoreHelper> mediaStoreHelperProvider,
            Provider deferredProvider,
            Provider<NabUtil> nabUtilProvider,
            Provider<Build> buildProvider) {
        // Only stores the providers, so no dependency is created or looked up until get() runs.
        this.contextProvider = contextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.filePathHashtableHandlerProvider = filePathHashtableHandlerProvider;
        this.excludePathsHelperProvider = excludePathsHelperProvider;
        this.logProvider = logProvider;
        this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
        this.localDocumentsHandlerProvider = localDocumentsHandlerProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.intentFilterFactoryProvider = intentFilterFactoryProvider;
        this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.mediaScannerReceiverProvider = mediaScannerReceiverProvider;
        this.localFileDaoWrapperProvider = localFileDaoWrapperProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.deferredProvider = deferredProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.buildProvider = buildProvider;
    }

    @Override
    public final LocalMediaManager get() {
        // Argument order must match the LocalMediaManager constructor exactly. Each call creates a
        // new manager and resolves sixteen of the providers, all except deferredProvider.
        return new LocalMediaManager(contextProvider.get(),
                (ApiConfigManager) apiConfigManagerProvider.get(), filePathHashtableHandlerProvider
                .get(), excludePathsHelperProvider.get(), logProvider.get(),
                typeRecognizationUtilsProvider.get(), localDocumentsHandlerProvider.get(),
                (PermissionManager) permissionManagerProvider.get(), intentFilterFactoryProvider
                .get(), (SyncConfigurationPrefHelper) syncConfigurationPrefHelperProvider.get(), threadFactoryProvider
                .get(), mediaScannerReceiverProvider.get(), localFileDaoWrapperProvider.get(), mediaStoreHelperProvider
                .get(), deferredProvider, nabUtilProvider.get(), buildProvider
                .get());
    }
}
