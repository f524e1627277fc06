package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.os.Looper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.MessengerFactory;

import javax.inject.Provider;

/**
 * Creates one LocalBackupSession per sync, on the sync thread's looper, resolving its
 * collaborators at that moment.
 */
public class LocalBackupSessionFactory {
    public final Provider<Context> contextProvider;
    public final Provider<Log> logProvider;
    public final Provider<SyncUtils> syncUtilsProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<HandlerFactory> handlerFactoryProvider;
    public final Provider<RemoteBackupSessionFactory> remoteBackupSessionFactoryProvider;
    public final Provider<MessengerFactory> messengerFactoryProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public LocalBackupSessionFactory(Provider<Context> contextProvider, Provider<Log> logProvider,
            Provider<SyncUtils> syncUtilsProvider, Provider<LooperUtils> looperUtilsProvider,
            Provider<HandlerFactory> handlerFactoryProvider,
            Provider<RemoteBackupSessionFactory> remoteBackupSessionFactoryProvider,
            Provider<MessengerFactory> messengerFactoryProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.syncUtilsProvider = syncUtilsProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.handlerFactoryProvider = handlerFactoryProvider;
        this.remoteBackupSessionFactoryProvider = remoteBackupSessionFactoryProvider;
        this.messengerFactoryProvider = messengerFactoryProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    /**
     * @param looper    the looper the session's handler runs on
     * @param sessionId the session's backup type flags
     */
    public LocalBackupSession create(Looper looper, int sessionId) {
        return new LocalBackupSession(contextProvider.get(), logProvider.get(), syncUtilsProvider.get(),
                looperUtilsProvider.get(), handlerFactoryProvider.get(), remoteBackupSessionFactoryProvider.get(),
                messengerFactoryProvider.get(), looper, sessionId, preferenceManagerProvider.get(),
                apiConfigManagerProvider.get());
    }
}
