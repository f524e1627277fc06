/*
 * Runs the logout as a BackgroundTask with three hooks. onPreExecute2 marks the API config logged
 * out, cancels any vault account sync and timer, and broadcasts an application-exit action through
 * LogOutHelper's broadcast manager. doInBackground2 stops contacts sync and transfers, cancels
 * queued uploads and downloads, records the user as logged out, resets vault sync state and starts
 * WipeService with the old user id and wipe options. onPostExecute2 cancels all notifications.
 */
package com.minonia.android.features.logout;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ResultReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.auto.factory.AutoFactory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.CancelAllUploadTask;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.nab.sync.NabSyncManager;
import com.minonia.nab.vox.service.NabVoxSyncManager;

import javax.inject.Provider;

/**
 * AutoFactory generates ModelLogOutTaskFactory, which implements LogOutTaskFactory and builds this
 * task; subclasses of the task are allowed.
 */
@AutoFactory(implementing = LogOutTaskFactory.class, className = "ModelLogOutTaskFactory", allowSubclasses = true)
public class LogOutTask extends BackgroundTask<Void> {

    public final Log log;

    public final Context context;

    public final TimerManager timerManager;

    public final ApiConfigManager apiConfigManager;

    public final AuthenticationStorage authenticationStorage;

    public final VaultSyncManager vaultSyncManager;

    /**
     * Raw Provider; doInBackground2 casts what it returns to CancelAllUploadTask, so it must
     * supply that type.
     */
    public final Provider cancelUploadTaskProvider;

    /**
     * Raw Provider; its result is cast to CancelAllDownloadTask, so it must supply that type.
     */
    public final Provider cancelDownloadTaskProvider;

    public final ServiceUnavailableHandler serviceUnavailableHandler;

    public final NabUtil nabUtil;

    public final NabSyncManager nabSyncManager;

    public final LogOutHelper logOutHelper;

    public final UploadManagerFactory uploadManagerFactory;

    public final NotificationManager notificationManager;

    public final CloudSdkBackgroundManager cloudSdkBackgroundManager;

    /**
     * Fixed to true by the constructor and sent to WipeService as clear_hash_table.
     */
    public final boolean clearHashTable;

    /**
     * Fixed to true by the constructor, so the no_nab_reset_app extra is never added.
     */
    public final boolean resetNab;

    public final ResultReceiver resultReceiver;

    public LogOutTask(
            Log log,
            Context context,
            TimerManager timerManager,
            ApiConfigManager apiConfigManager,
            AuthenticationStorage authenticationStorage,
            VaultSyncManager vaultSyncManager,
            UploadManagerFactory uploadManagerFactory,
            Provider cancelUploadTaskProvider,
            Provider cancelDownloadTaskProvider,
            ToastFactory toastFactory,
            ServiceUnavailableHandler serviceUnavailableHandler,
            NotificationManager notificationManager,
            NabUtil nabUtil,
            NabSyncManager nabSyncManager,
            LogOutHelper logOutHelper,
            CloudSdkBackgroundManager cloudSdkBackgroundManager,
            CoroutineContextProvider coroutineContextProvider,
            ResultReceiver resultReceiver) {
        super(coroutineContextProvider);
        this.log = log;
        this.context = context;
        this.timerManager = timerManager;
        this.apiConfigManager = apiConfigManager;
        this.authenticationStorage = authenticationStorage;
        this.uploadManagerFactory = uploadManagerFactory;
        this.cancelUploadTaskProvider = cancelUploadTaskProvider;
        this.cancelDownloadTaskProvider = cancelDownloadTaskProvider;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.notificationManager = notificationManager;
        this.vaultSyncManager = vaultSyncManager;
        this.nabSyncManager = nabSyncManager;
        this.logOutHelper = logOutHelper;
        this.clearHashTable = true;
        this.resultReceiver = resultReceiver;
        this.resetNab = true;
        this.nabUtil = nabUtil;
        this.cloudSdkBackgroundManager = cloudSdkBackgroundManager;
    }

    @Override
    public final Void doInBackground2() {
        log.debug("LogOutTask", "doInBackground()");
        // The uid is read before the logout steps below change authentication state, so
        // WipeService still receives the id of the user being logged out.
        final String oldDvUserUid = authenticationStorage.dvUserUid;
        log.debug("LogOutTask", "doInBackground... logging out user with id %s", oldDvUserUid);
        log.debug("LogOutTask", "Cancelling contacts Sync...");

        ((NabVoxSyncManager) nabSyncManager).cancelSync();
        ((NabVoxSyncManager) nabSyncManager).stop();

        log.debug("LogOutTask", "Canceling UploadQueue...");

        // The upload manager is resumed, then stopped, then its pause reason is cleared, leaving
        // no pause recorded after logout.
        UploadManager uploadManager = uploadManagerFactory.getUploadManager();
        uploadManager.resumeUpload();
        uploadManager.stop();
        uploadManager.clearPauseReason();

        ((CancelAllUploadTask) cancelUploadTaskProvider.get()).execute();
        ((CancelAllDownloadTask) cancelDownloadTaskProvider.get()).execute();
        serviceUnavailableHandler.scheduleUnpauseAlarm(context, 0L);

        // Mark the user as logged out
        authenticationStorage.preferenceManager.putString("user_login_status_key", String.valueOf(false));
        // Setting isLoggedIn false means a later LogOutHelper.clearApplicationData on this same
        // AuthenticationStorage skips its location URI reset block.
        authenticationStorage.isLoggedIn = false;
        SharedPreferences.Editor editor =
                authenticationStorage.preferenceManager.context.getSharedPreferences("ContextTokenPref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("dv_account_deactivated", false);
        editor.apply();

        // Dropping the queued requests and resetting both flags keeps a pending or requested vault
        // sync from starting again after logout.
        vaultSyncManager.pendingRequests.clear();
        vaultSyncManager.syncInProgress = false;
        vaultSyncManager.dirtyLocalDb = false;
        nabUtil.getPreferences().edit().remove("home_screen_ever_shown").apply();

        log.debug("LogOutTask", "starting WipeService");

        // Wipe options travel as extras: result_receiver is added only when one was given, and
        // no_nab_reset_app only when resetNab is false.
        Intent launchWipeService = new Intent(context, WipeService.class);
        launchWipeService.putExtra("clear_hash_table", clearHashTable);
        launchWipeService.putExtra("user_id", oldDvUserUid);

        if (resultReceiver != null) {
            launchWipeService.putExtra("result_receiver", resultReceiver);
        }
        if (!resetNab) {
            launchWipeService.putExtra("no_nab_reset_app", true);
        }
        // A failure to start the service is only logged, so logout continues and the background
        // manager is still unregistered.
        try {
            context.startService(launchWipeService);
        } catch (Exception e) {
            log.error("LogOutTask", "Exception while starting the service:", e);
        }
        // Only writes a log line through the helper's log; nothing is stored.
        logOutHelper.log.debug("LogoutHelper", "saveFreeCloudServiceKey: %b ", Boolean.TRUE);

        cloudSdkBackgroundManager.unregister();
        log.debug("LogOutTask", "doInBackground() done");
        return null;
    }

    @Override
    public final void onPostExecute2(Void result) {
        // Cancels every notification this app has posted, once the background work has finished.
        notificationManager.getAndroidNotificationManager().cancelAll();
    }

    @Override
    public final void onPreExecute2() {
        // setLoggedOut is the first step of logout, done before any of the background work.
        apiConfigManager.setLoggedOut(true);
        // The pending sync runnable is removed and the ContentResolver sync cancelled only while
        // an account is held. Nulling the account afterwards makes a repeated call skip this
        // block.
        if (vaultSyncManager.account != null) {
            vaultSyncManager.handler.removeCallbacks(vaultSyncManager.syncRunnable);
            ContentResolver.cancelSync(vaultSyncManager.account, vaultSyncManager.syncAuthority);
            vaultSyncManager.log.debug(
                    "VaultSyncManager",
                    "cancelSync: %s, wipeAccount: %b",
                    vaultSyncManager.account,
                    Boolean.TRUE);
            vaultSyncManager.account = null;
        }
        if (timerManager.isTimerSet()) {
            timerManager.cancelTimer();
        }
        Intent intent = new Intent("com.minonia.android.features.logout.ACTION_APPLICATION_EXIT");
        // Sent through the helper's broadcast manager, since this task keeps none of its own.
        logOutHelper.localBroadcastManager.sendBroadcast(intent);
    }
}
