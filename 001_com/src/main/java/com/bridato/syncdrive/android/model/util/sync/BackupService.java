/*
 * A bound service that exposes a backup sync adapter's binder to the system, with the adapter
 * built once in onCreate.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class BackupService extends InjectedService {
    public BackupAdapter adapter;

    @Inject
    public Log log;

    @Inject
    public BackupAdapterFactory backupAdapterFactory;

    public void callSuperOnCreate() {
        super.onCreate();
    }

    @Override
    public void onCreate() {
        callSuperOnCreate();
        // If the injected factory is absent, no adapter is built, and onBind then returns null
        // instead of a binder.
        if (backupAdapterFactory == null) {
            return;
        }
        log.info("BackupService", "onCreate", new Object[0]);
        this.adapter = backupAdapterFactory.create();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A null adapter means onCreate skipped creation, so binding yields no binder.
        if (adapter == null) {
            return null;
        }
        log.info("BackupService", "onBind ", intent);
        return adapter.getSyncAdapterBinder();
    }
}
