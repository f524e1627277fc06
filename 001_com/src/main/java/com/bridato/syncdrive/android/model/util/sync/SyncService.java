/*
 * Hands the backup session carried by each incoming intent to the shared BackUpHelper.
 * handleIntent first promotes the service to the foreground when a feature flag is on. It then
 * starts the backup for the session extra while holding the BackUpHelper monitor, or logs a
 * warning when the intent is null. Dependencies arrive by field injection, so they stay null until
 * injection has run. onDestroy ends this service's use of the upload wrapper service.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Intent;
import android.os.IBinder;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.minonia.android.common.service.ForegroundService;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backup.BackupSession;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Foreground service that starts the backup for the session passed in the intent.
 */
@Singleton
public class SyncService extends ForegroundService {

    private static final String TAG = "util.SyncService";

    @Inject
    BackUpHelper backUpHelper;

    @Inject
    Provider<FeatureManager> featureManagerProvider;

    @Inject
    SyncUtils mSyncUtils;

    @Inject
    Log mLog;

    @Inject
    NotificationManager notificationManager;

    @Inject
    UploadManagerFactory uploadManagerFactory;

    @Override
    public void handleIntent(Intent intent) {
        mLog.d(TAG, "onStartCommandCompatible");
        // The flag is read on every intent; when it is off, this method never moves the service to
        // the foreground.
        if(featureManagerProvider.get().isEnabled("startSyncServiceInForeground")){
            startForeground(notificationManager.createForegroundInfo(6558721));
        }

        // Locking on the BackUpHelper instance serializes backup starts with any other code that
        // synchronizes on the same object.
        synchronized (backUpHelper){
            backUpHelper.getLog().d("BackUpHelper", "startBackUp, intent");
            if(intent != null){
                backUpHelper.startBackUp((BackupSession) intent.getParcelableExtra("com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION"));
            }else{
                backUpHelper.getLog().w("BackUpHelper", "intent is null, sync can not start");
            }
        }
    }

    /**
     * Binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLog.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        mLog.d(TAG, "onDestroy");
        // This service stops being a user of the upload wrapper service when it is destroyed.
        uploadManagerFactory.getUploadManager().stopWrapperService(SyncService.class.getName());
    }
}
