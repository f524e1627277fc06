/*
 * A Dagger factory that builds a LocalDescriptionItemsUtils. Each get resolves all eleven
 * providers at call time and builds a new instance from them, so nothing is cached between calls.
 * The class implements the raw Factory type, so get returns Object and callers must cast the
 * result.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalFileBrowserImplFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionHelper;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDescriptionItemsUtils_Factory implements Factory {
    /**
     * The fields are declared alphabetically, while the constructor parameters follow the argument
     * order of LocalDescriptionItemsUtils' constructor.
     */
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<LocalDescriptionFactory> descriptionFactoryProvider;
    public final Provider<LocalDescriptionHelper> descriptionHelperProvider;
    public final Provider<ExcludePathsHelper> excludePathsHelperProvider;
    public final Provider<LocalFileBrowserImplFactory> fileBrowserFactoryProvider;
    public final Provider<FileFactory> fileFactoryProvider;
    public final Provider<Log> logProvider;
    public final Provider<SyncConfigurationPrefHelper> prefHelperProvider;
    public final Provider<SyncState> syncStateProvider;
    public final Provider<SyncUtils> syncUtilsProvider;

    /**
     * The parameter order here matches the order in which get passes the resolved values on.
     */
    public LocalDescriptionItemsUtils_Factory(Provider<Log> logProvider, Provider<ExcludePathsHelper> excludePathsHelperProvider, Provider<SyncConfigurationPrefHelper> prefHelperProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<LocalDescriptionFactory> descriptionFactoryProvider, Provider<LocalDescriptionHelper> descriptionHelperProvider, Provider<FileFactory> fileFactoryProvider, Provider<SyncState> syncStateProvider, Provider<LocalFileBrowserImplFactory> fileBrowserFactoryProvider, Provider<SyncUtils> syncUtilsProvider, Provider<Context> contextProvider) {
        this.logProvider = logProvider;
        this.excludePathsHelperProvider = excludePathsHelperProvider;
        this.prefHelperProvider = prefHelperProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.descriptionFactoryProvider = descriptionFactoryProvider;
        this.descriptionHelperProvider = descriptionHelperProvider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.syncStateProvider = syncStateProvider;
        this.fileBrowserFactoryProvider = fileBrowserFactoryProvider;
        this.syncUtilsProvider = syncUtilsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The arguments must follow the target constructor's order: log, exclude paths, pref
        // helper, API config, description factory, description helper, file factory, sync state,
        // file browser factory, sync utils, context. All eleven types differ, so a misplaced
        // argument fails to compile.
        return new LocalDescriptionItemsUtils(this.logProvider.get(), this.excludePathsHelperProvider.get(), this.prefHelperProvider.get(), this.apiConfigManagerProvider.get(), this.descriptionFactoryProvider.get(), this.descriptionHelperProvider.get(), this.fileFactoryProvider.get(), this.syncStateProvider.get(), this.fileBrowserFactoryProvider.get(), this.syncUtilsProvider.get(), this.contextProvider.get());
    }
}
