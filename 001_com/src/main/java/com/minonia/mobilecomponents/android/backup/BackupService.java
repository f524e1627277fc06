/*
 * A bound service that hands the Android sync framework the binder of a BackupAdapter. The adapter
 * is created once in onCreate() from the injected provider and kept for the service's lifetime.
 */
package com.minonia.mobilecomponents.android.backup;

import android.content.Intent;
import android.os.IBinder;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

public class BackupService extends InjectedService {
    @Inject
    Provider<BackupAdapter> backupAdapterProvider;
    public BackupAdapter backupAdapter;
    @Inject
    Log log;

    @Override
    public final IBinder onBind(Intent intent) {
        // If no adapter was created, for example because the provider was not injected by
        // onCreate(), binding returns null and no sync binder is exposed.
        if (this.backupAdapter == null) {
            return null;
        }
        ((LogImpl) this.log).debug("BackupService", "onBind ", intent);
        return this.backupAdapter.getSyncAdapterBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Checked after super.onCreate(), so the provider must already be set by then for an
        // adapter to be created.
        if (this.backupAdapterProvider != null) {
            ((LogImpl) this.log).debug("BackupService", "onCreate", new Object[0]);
            this.backupAdapter = (BackupAdapter) this.backupAdapterProvider.get();
        }
    }
}
