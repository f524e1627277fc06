/*
 * A Dagger factory that produces a LocalBackupSessionFactory. Unlike the other factories here, get
 * passes the Provider objects themselves rather than resolved values, so resolving each dependency
 * is left to the factory it builds. Each get call returns a new LocalBackupSessionFactory.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.MessengerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalBackupSessionFactory_Factory implements Factory {
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<HandlerFactory> handlerFactoryProvider;
    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<MessengerFactory> messengerFactoryProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;
    public final Provider<RemoteBackupSessionFactory> remoteBackupSessionFactoryProvider;
    public final Provider<SyncUtils> syncUtilsProvider;

    /**
     * The parameters come in the order LocalBackupSessionFactory's constructor takes them, not the
     * alphabetical order of the fields, and get passes them on in that same order.
     */
    public LocalBackupSessionFactory_Factory(Provider<Context> contextProvider, Provider<Log> logProvider, Provider<SyncUtils> syncUtilsProvider, Provider<LooperUtils> looperUtilsProvider, Provider<HandlerFactory> handlerFactoryProvider, Provider<RemoteBackupSessionFactory> remoteBackupSessionFactoryProvider, Provider<MessengerFactory> messengerFactoryProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<ApiConfigManager> apiConfigManagerProvider) {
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

    @Override
    public Object get() {
        // The providers are handed over unresolved. Since LocalBackupSessionFactory takes nine
        // providers whose type arguments differ, moving an argument here would still compile, so
        // this order must be kept in step with that constructor by hand.
        return new LocalBackupSessionFactory(this.contextProvider, this.logProvider, this.syncUtilsProvider, this.looperUtilsProvider, this.handlerFactoryProvider, this.remoteBackupSessionFactoryProvider, this.messengerFactoryProvider, this.preferenceManagerProvider, this.apiConfigManagerProvider);
    }
}
