package com.minonia.android.features.privatefolder;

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
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped Dagger factory: every get() builds a new PrivateFolderLocalCacheDatabase.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
public final class PrivateFolderLocalCacheDatabase_Factory implements Factory {
    public final Provider contextProvider;
    public final Provider logProvider;
    public final Provider looperUtilsProvider;
    public final Provider nameProvider;
    public final Provider excludePathsHelperProvider;
    public final Provider localBroadcastManagerProvider;
    public final Provider intentFactoryProvider;
    public final Provider preferencesEndPointProvider;
    public final Provider localFileManagerProvider;
    public final Provider typeRecognizedProvider;

    public PrivateFolderLocalCacheDatabase_Factory(Provider contextProvider, Provider logProvider, Provider looperUtilsProvider, Provider nameProvider, Provider excludePathsHelperProvider, Provider localBroadcastManagerProvider, Provider intentFactoryProvider, Provider preferencesEndPointProvider, Provider localFileManagerProvider, Provider typeRecognizedProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.nameProvider = nameProvider;
        this.excludePathsHelperProvider = excludePathsHelperProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        this.localFileManagerProvider = localFileManagerProvider;
        this.typeRecognizedProvider = typeRecognizedProvider;
    }

    @Override
    public final Object get() {
        return new PrivateFolderLocalCacheDatabase((Context) this.contextProvider.get(), (Log) this.logProvider.get(), (LooperUtils) this.looperUtilsProvider.get(), (String) this.nameProvider.get(), (ExcludePathsHelper) this.excludePathsHelperProvider.get(), (LocalBroadcastManager) this.localBroadcastManagerProvider.get(), (IntentFactory) this.intentFactoryProvider.get(), (PreferencesEndPoint) this.preferencesEndPointProvider.get(), (LocalFileManager) this.localFileManagerProvider.get(), (TypeRecognized) this.typeRecognizedProvider.get());
    }
}
