/*
 * Builds a new MediaNewFolderHandler on every get(). Most Providers are resolved at that moment
 * and their values passed in. The sync-folder Provider is passed on unresolved. The
 * coroutine-context factory is first turned into a context provider by SdkHelpers. The constructor
 * only stores its arguments and checks none of them for null.
 */
package com.minonia.android.features.refinepaths;

import android.content.Context;

import app.sdk.helpers.SdkHelpers;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MediaNewFolderHandler_Factory implements Factory<MediaNewFolderHandler> {
    public final Provider<Log> logProvider;

    public final Provider<NotificationManager> notificationManagerProvider;

    public final Provider<Gson> gsonProvider;

    public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

    public final Provider<Context> contextProvider;

    /**
     * In Dagger a Provider breaks a dependency cycle. Its delegate has to be set before
     * get() is first called, or resolution fails.
     */
    public final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperDelegate;

    /**
     * Raw Provider handed to the handler as the Provider itself, so the handler decides when, or
     * whether, to call get() on it.
     */
    public final Provider syncFolderProvider;

    /**
     * Its get() result is cast to BackupPathHelper at construction of each handler.
     */
    public final Provider<BackupPathHelper> backupPathHelperFactory;

    /**
     * A concrete factory rather than a Provider. It is converted by
     * SdkHelpers.createContextProvider on every get().
     */
    public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

    /**
     * Stores the arguments without checks. A null one surfaces only when get() dereferences it.
     */
    public MediaNewFolderHandler_Factory(Provider<Log> logProvider,
            Provider<NotificationManager> notificationManagerProvider, Provider<Gson> gsonProvider,
            Provider<PreferencesEndPoint> preferencesEndPointProvider,
            Provider<Context> contextProvider,
            Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperDelegate,
            Provider syncFolderProvider,
            Provider<BackupPathHelper> backupPathHelperFactory,
            CoroutineContextProvider_Factory coroutineContextProviderFactory) {
        this.logProvider = logProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.gsonProvider = gsonProvider;
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        this.contextProvider = contextProvider;
        this.syncConfigurationPrefHelperDelegate = syncConfigurationPrefHelperDelegate;
        this.syncFolderProvider = syncFolderProvider;
        this.backupPathHelperFactory = backupPathHelperFactory;
        this.coroutineContextProviderFactory = coroutineContextProviderFactory;
    }

    @Override
    public final MediaNewFolderHandler get() {
        // The argument order must match MediaNewFolderHandler's constructor. Whether repeated
        // calls share instances depends on the scopes of the Providers, not on this method.
        return new MediaNewFolderHandler(logProvider.get(), notificationManagerProvider.get(), gsonProvider.get(), preferencesEndPointProvider.get(), contextProvider.get(), syncConfigurationPrefHelperDelegate.get(), syncFolderProvider, (BackupPathHelper) backupPathHelperFactory.get(), SdkHelpers.createContextProvider(coroutineContextProviderFactory));
    }
}
