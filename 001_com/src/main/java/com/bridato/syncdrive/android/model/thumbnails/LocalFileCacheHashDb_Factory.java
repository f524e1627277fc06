package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LocalFileCacheHashDb_Factory implements Provider<LocalFileCacheHashDb> {
    public final Provider<Context> contextProvider;
    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<String> dbNameProvider;
    public final Provider<ExcludePathsHelper> excludePathsHelperProvider;
    public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    public final Provider<IntentFactory> intentFactoryProvider;
    public final Provider<PreferencesEndPoint> preferencesEndPointProvider;
    public final Provider<LocalFileManager> localFileManagerProvider;
    public final Provider<TypeRecognized> typeRecognizedProvider;

    public LocalFileCacheHashDb_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<String> dbNameProvider,
            Provider<ExcludePathsHelper> excludePathsHelperProvider,
            Provider<LocalBroadcastManager> localBroadcastManagerProvider,
            Provider<IntentFactory> intentFactoryProvider, Provider<PreferencesEndPoint> preferencesEndPointProvider,
            Provider<LocalFileManager> localFileManagerProvider, Provider<TypeRecognized> typeRecognizedProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.dbNameProvider = dbNameProvider;
        this.excludePathsHelperProvider = excludePathsHelperProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        this.localFileManagerProvider = localFileManagerProvider;
        this.typeRecognizedProvider = typeRecognizedProvider;
    }

    @Override
    public LocalFileCacheHashDb get() {
        return new LocalFileCacheHashDb(contextProvider.get(), logProvider.get(), looperUtilsProvider.get(),
                dbNameProvider.get(), excludePathsHelperProvider.get(), localBroadcastManagerProvider.get(),
                intentFactoryProvider.get(), preferencesEndPointProvider.get(), localFileManagerProvider.get(),
                typeRecognizedProvider.get());
    }
}
