/*
 * Builds BackupAdapter instances from injected providers. Each provider is resolved only inside
 * create, not when the factory is constructed.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class BackupAdapterFactory {

    public final Provider<Context> contextProvider;
    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<LocalBackupSessionFactory> sessionFactoryProvider;

    /**
     * Only stores the providers here; no dependency is resolved until create is called.
     */
    @Inject
    public BackupAdapterFactory(Provider<Context> contextProvider, Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider, Provider<LocalBackupSessionFactory> sessionFactoryProvider) {

        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.sessionFactoryProvider = sessionFactoryProvider;
    }

    /**
     * Every call builds a new adapter from whatever the four providers return at that moment.
     */
    public BackupAdapter create() {
        return new BackupAdapter(contextProvider.get(), logProvider.get(), looperUtilsProvider.get(), sessionFactoryProvider.get());
    }
}
