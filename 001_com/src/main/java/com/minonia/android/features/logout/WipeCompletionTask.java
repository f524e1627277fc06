/*
 * Ends a wipe in a fixed order. It sends result code 0 with the stored Bundle to the
 * ResultReceiver when one is set, then broadcasts an in-process application-exit Intent through
 * the logout helper's context, and only then stops the WipeService it was created for.
 */
package com.minonia.android.features.logout;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridato.syncdrive.android.model.util.LogImpl;

public final class WipeCompletionTask {
    public final Bundle resultData;
    public final ResultReceiver resultReceiver;
    public final WipeService service;

    public WipeCompletionTask(WipeService service, ResultReceiver resultReceiver, Bundle resultData) {
        this.service = service;
        this.resultReceiver = resultReceiver;
        this.resultData = resultData;
    }

    /**
     * The service's mLog must be a LogImpl, or the cast on the first log call throws
     * ClassCastException before any receiver is notified.
     */
    public final void notifyReceiversAndStop() {
        ((LogImpl) this.service.mLog).d("WipeService", "clearApplicationData end, let's notify receivers and stop service", new Object[0]);
        // The receiver is optional. When it is null, only the exit broadcast and stopSelf run.
        if (this.resultReceiver != null) {
            this.resultReceiver.send(0, this.resultData);
        }
        LogOutHelper logoutHelper = this.service.logoutHelper;
        // Tell the rest of the app that it should exit
        Intent intent = new Intent("com.minonia.android.features.logout.ACTION_APPLICATION_EXIT");
        // LocalBroadcastManager delivers only to receivers registered in this process, and its
        // instance is tied to the helper's context.
        LocalBroadcastManager.getInstance(logoutHelper.context).sendBroadcast(intent);
        // The service is stopped only after the result and the exit broadcast have both been sent.
        this.service.stopSelf();
    }
}
