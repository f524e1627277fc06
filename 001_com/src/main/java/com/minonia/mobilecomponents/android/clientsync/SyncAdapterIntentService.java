/*
 * Runs a sync outside the platform sync framework. The service moves into the foreground as soon
 * as it is created. Then, for each non-null intent, it hands the intent's extras and a newly
 * created SyncResult to the injected SyncAdapterHelper. The result object is discarded once
 * startSync returns.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.Intent;
import android.content.SyncResult;

import com.minonia.android.clientsync.implementation.NotificationHelperImpl;
import com.minonia.android.common.service.ForegroundIntentService;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;

import javax.inject.Inject;

public class SyncAdapterIntentService extends ForegroundIntentService {
    @Inject
    NotificationHelper notificationHelper;

    @Inject
    SyncAdapterHelper syncAdapterHelper;

    public SyncAdapterIntentService() {
        super("SyncAdapterIntentService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        startForegroundCompat();
    }

    @Override
    public final void handleIntent(Intent intent) {
        // A null intent is skipped. The extras can still be null, and they are passed on as they
        // are.
        if (intent != null) {
            SyncResult result = new SyncResult();
            syncAdapterHelper.startSync(intent.getExtras(), result);
        }
    }

    public final void startForegroundCompat() {
        // Only these two exceptions are logged and swallowed, so onCreate still finishes and
        // intents are still handled even when the platform refuses the foreground start.
        try {
            NotificationHelperImpl notificationHelper = (NotificationHelperImpl) this.notificationHelper;
            startForegroundCompatible(notificationHelper.getNotificationManager().createForegroundInfo(6568192));
        } catch (ForegroundServiceStartNotAllowedException e) {
            log.error("SyncAdapterIntentService",
                    "ForegroundServiceStartNotAllowedException while startForegroundCompatible ", e, new Object[0]);
        } catch (IllegalArgumentException e) {
            log.error("SyncAdapterIntentService",
                    "IllegalArgumentException while startForegroundCompatible ", e, new Object[0]);
        }
    }

}
