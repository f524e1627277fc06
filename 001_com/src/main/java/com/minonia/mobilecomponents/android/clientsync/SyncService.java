/*
 * A bound service that gives the platform the injected SyncAdapter's binder. It logs its creation
 * and destruction only when a logger was injected.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.Intent;
import android.os.IBinder;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class SyncService extends InjectedService {
    @Inject
    SyncAdapter mSyncAdapter;

    @Inject
    Log mLog;

    @Override
    public final void onCreate() {
        super.onCreate();
        if (mLog != null) {
            mLog.debug("SyncService", "Service created", new Object[0]);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mLog != null) {
            mLog.debug("SyncService", "Service destroyed", new Object[0]);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returns null when no adapter was injected, so binding yields no binder instead of
        // throwing.
        return mSyncAdapter != null ? mSyncAdapter.getSyncAdapterBinder() : null;
    }
}
