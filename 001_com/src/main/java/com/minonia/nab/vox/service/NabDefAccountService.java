/*
 * Runs an Android sync adapter service. onCreate builds one NabDefSyncAdapter, and onBind hands
 * the system that adapter's binder. The adapter's sync step does no work, so every sync request
 * finishes without changes.
 */
package com.minonia.nab.vox.service;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

public class NabDefAccountService extends Service {

    public NabDefSyncAdapter syncAdapter;

    /**
     * Depends on onCreate having run first, because syncAdapter stays null until then.
     */
    @Override public final IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override public final void onCreate() {
        super.onCreate();
        syncAdapter = new NabDefSyncAdapter(this, true);
    }

    public class NabDefSyncAdapter extends AbstractThreadedSyncAdapter {

        public NabDefSyncAdapter(Context context, boolean autoInitialize) {
            super(context, autoInitialize);
        }

        /**
         * Leaves syncResult untouched, so nothing is recorded for the run.
         */
        @Override
        public final void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
            // Intentionally does nothing.
        }
    }
}
