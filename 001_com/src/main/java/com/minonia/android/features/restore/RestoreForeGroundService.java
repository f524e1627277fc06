package com.minonia.android.features.restore;

import android.content.Intent;
import android.os.IBinder;

import com.minonia.android.common.service.ForegroundService;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import javax.inject.Inject;

/**
 * Keeps the process in the foreground while a restore runs. RestoreTask starts it through
 * ServiceHelper before the restore work; the restore manager, RestoreTask and DownloadQueue stop it
 * through ServiceHelper once the restore ends, fails or is cancelled.
 */
public class RestoreForeGroundService extends ForegroundService {

    private static final String TAG = "RestoreForeGroundService";

    /** Restore in progress notification (service 100, notify id 0x14). */
    static final int RESTORE_NOTIFICATION_ID = 6559526;

    @Inject
    NotificationManager notificationManager;

    @Inject
    Log log;

    @Inject
    DvtConfigurable dvtConfigurable;

    @Override
    public void handleIntent(Intent intent) {
        log.d(TAG, "handleIntent(%s)", intent);
        startForeground(notificationManager.createForegroundInfo(RESTORE_NOTIFICATION_ID));
    }

    /**
     * Binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (log != null) {
            log.d(TAG, "onDestroy");
        }
        super.onDestroy();
    }
}
