/*
 * Dagger factory that assembles a BackUpManager from nine providers: the Application, Log,
 * preference storage, SyncUtils, NabUtil, ScanningManager, VaultSyncManager and a
 * BackUpObserverWrapper. The constructor just records the providers; at get() each one is
 * resolved, in the order of the BackUpManager constructor's parameters, and the results are passed
 * to a new BackUpManager. No instance is cached here, so repeated get() calls create separate
 * managers.
 */
package com.minonia.android.cloud.sdk.backup;

import android.app.Application;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.cloud.sdk.scan.ScanningManager;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackUpManager_Factory implements Factory {
    public final Provider<Application> application;

    public final Provider<Log> log;

    public final Provider<PreferencesEndPoint> preferencesEndPoint;

    public final Provider<PreferenceManager> preferenceManager;

    public final Provider<SyncUtils> syncUtils;

    public final Provider<NabUtil> nabUtil;

    public final Provider<ScanningManager> scanningManager;

    public final Provider<VaultSyncManager> vaultSyncManager;

    /**
     * The same BackUpObserverWrapper provider type is also consumed by BackUpListener_Factory, so
     * whether both objects share one wrapper depends on how that provider is scoped.
     */
    public final Provider<BackUpObserverWrapper> backUpObserverWrapper;

    public BackUpManager_Factory(Provider<Application> application, Provider<Log> log,
            Provider<PreferencesEndPoint> preferencesEndPoint,
            Provider<PreferenceManager> preferenceManager, Provider<SyncUtils> syncUtils,
            Provider<NabUtil> nabUtil, Provider<ScanningManager> scanningManager,
            Provider<VaultSyncManager> vaultSyncManager,
            Provider<BackUpObserverWrapper> backUpObserverWrapper) {this.application = application;
        this.log = log;
        this.preferencesEndPoint = preferencesEndPoint;
        this.preferenceManager = preferenceManager;
        this.syncUtils = syncUtils;
        this.nabUtil = nabUtil;
        this.scanningManager = scanningManager;
        this.vaultSyncManager = vaultSyncManager;
        this.backUpObserverWrapper = backUpObserverWrapper;
    }

    /**
     * Resolution happens on every call, so a provider that throws makes this get() throw before
     * any BackUpManager is built.
     */
    @Override
    public Object get() {
        return new BackUpManager(this.application.get(), this.log.get(),
                this.preferencesEndPoint.get(), this.preferenceManager.get(), this.syncUtils.get(),
                this.nabUtil.get(), this.scanningManager.get(), this.vaultSyncManager.get(),
                this.backUpObserverWrapper.get());
    }
}
