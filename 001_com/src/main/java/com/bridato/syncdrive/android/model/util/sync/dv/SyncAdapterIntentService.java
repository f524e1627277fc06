/*
 * Runs the same sync as the sync adapter for intents delivered to this IntentService, handling one
 * intent at a time on its worker thread.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.content.Intent;
import android.content.SyncResult;

import com.minonia.android.common.injection.InjectedIntentService;

import javax.inject.Inject;

public class SyncAdapterIntentService extends InjectedIntentService{

    @Inject
    public SyncAdapterHelper mSyncAdapterHelper;

    public SyncAdapterIntentService() {
        super("SyncAdapterIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Each intent gets its own SyncResult, which is dropped once startSync returns.
        mSyncAdapterHelper.startSync(intent.getExtras(), new SyncResult());
    }
}
