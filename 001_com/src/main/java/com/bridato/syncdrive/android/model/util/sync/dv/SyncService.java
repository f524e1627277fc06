/*
 * Bound service through which the system sync framework reaches the injected SyncAdapter; it also
 * logs its own creation and destruction.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.content.AbstractThreadedSyncAdapter;
import android.content.Intent;
import android.os.IBinder;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class SyncService extends InjectedService {

    @Inject
    public SyncAdapter mSyncAdapter;

    @Inject
    public Log mLog;

    @Override
    public IBinder onBind(Intent intent) {
        // If no adapter was injected, binding returns null and the framework gets no sync
        // interface.
        IBinder ret = null;
        AbstractThreadedSyncAdapter syncAdapter = mSyncAdapter;
        if (syncAdapter != null) {
            ret = syncAdapter.getSyncAdapterBinder();
        }
        return ret;
    }

    public void performCreate(){
        super.onCreate();
    }

    public void performDestroy(){
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        // The base class's onCreate runs first, and the log line is written only when mLog is
        // non-null.
        performCreate();
        if (mLog != null) {
            mLog.info("SyncService", "Service created");
        }
    }

    @Override
    public void onDestroy() {
        // The base class's onDestroy also runs before the message is logged.
        this.performDestroy();
        if (mLog != null) {
            mLog.info("SyncService", "Service destroyed");
        }
    }
}
