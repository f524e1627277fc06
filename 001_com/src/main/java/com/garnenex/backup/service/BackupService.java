/*
 * Runs a backup of the selected categories on an AsyncTask, driven by start commands that carry
 * options, a label and an automatic flag. onStartCommand checks the size limit and the network,
 * and BackupTask then builds a BackupManager whose progress callbacks update the tray notification
 * and the optional listener. Cancellation comes from cancelBackup, called directly or by the wi-fi
 * connectivity receiver, and reaches the engine through AsyncTask cancellation. The shared
 * cancelled and running flags decide which of the finish and cancel paths write the last-result
 * preferences and show notifications.
 */
package com.garnenex.backup.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.garnenex.backup.analytics.BackupStatus;
import com.garnenex.backup.analytics.DatabaseBackupStatus;
import com.garnenex.backup.cache.BackupCache;
import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupRestoreOptions;
import com.garnenex.backup.manager.BackupManager;
import com.garnenex.backup.provider.progress.BackupProgressListener;
import com.garnenex.backup.network.NetworkUtils;
import com.garnenex.backup.notification.BackupProgressNotifier;
import com.garnenex.backup.notification.BackupResultNotifier;
import com.garnenex.backup.notification.RestoreResultNotifier;
import com.garnenex.backup.notification.model.BackupProgressInfo;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.helper.NotificationPreferenceManager;
import com.garnenex.base.helper.OSTrayNotificationsHelper;
import com.garnenex.base.service.AbstractService;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.Result;
import com.garnenex.common.util.Maybe;
import com.garvimex.android.R;

public class BackupService extends AbstractService {

    protected Maybe<BackupRestoreOptions> options = Maybe.nothing();

    private boolean running = false;
    private Maybe<BackupProgressListener> listener = Maybe.nothing();
    private BackupProgressNotifier progressNotifier;
    private BackupResultNotifier resultNotifier;
    private Maybe<BackupTask> backupTask = Maybe.nothing();
    private FileKeyValueDao preferences;
    /**
     * Recreated on each start command; it supplies the backup size limit used by the large-backup
     * checks.
     */
    private BackupStatus storageInfo;
    /**
     * This is static, so it keeps its value across instances and start commands. It is reassigned
     * on every start command that carries options.
     */
    static boolean canProceed = true;
    /**
     * Selected size of the current options, kept so doInBackground can repeat the large-backup
     * check.
     */
    long backupSize = 0;
    private boolean receiverRegistered = false;
    /**
     * Lets the connectivity receiver cancel only once per start command.
     */
    private boolean networkAvailable = true;
    /**
     * Set by cancelBackup before the task is cancelled. It suppresses progress notifications and
     * the normal finish writes, and it selects the STOP branch in the cancel callbacks.
     */
    private boolean cancelled = false;
    private int currentNetwork;

    /**
     * Latest progress seen by updateNotification; it is set back to null whenever a backup
     * finishes or is stopped.
     */
    public BackupProgressListener.ProgressInfo currentProgress;

    /**
     * Each command resets the per-run flags before it looks at the intent, so an earlier
     * cancellation does not carry over.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onCreate();
        this.preferences = CoreDatabaseHelper.getInstance(this.context).getKeyValueDao();
        this.storageInfo = DatabaseBackupStatus.createCloudStatus(this.context);
        this.networkAvailable = true;
        this.cancelled = false;
        // A null intent gets no work, and the command returns without stopping the service.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        final Bundle extras = intent.getExtras();

        // A command without extras acts as a cancel request: the listener, if set, gets a CANCEL
        // phase marked successful, and the service stops.
        if (extras == null) {
            if (listener.hasValue()) {
                listener.getValue().onProgress(new BackupProgressListener.ProgressInfo(BackupCategory.NONE, BackupProgressListener.ProgressInfo.Phase.CANCEL, 0, 0,
                        true));
            }
            stopSelf();
            return START_NOT_STICKY;
        }

        options = Maybe.just((BackupRestoreOptions)extras.getParcelable("backup_options"));

        final String label = extras.getString("backup_label");
        // A missing flag counts as automatic, which brings the network and size checks into play.
        final boolean automatic = extras.getBoolean("backup_auto", true);
        // -1 matches no ConnectivityManager type, so without this extra the wi-fi receiver is
        // never registered.
        currentNetwork = extras.getInt("current_network", -1);// -1 is default value
        if (options.hasValue()) {
            backupSize = options.getValue().getSelectedBackupSize();
            // Above the storage limit, only a selection with SMS, contacts, calls or bookmarks may
            // proceed. For example, a size of 150 against a limit of 100 with only other
            // categories selected sets canProceed to false.
            if (backupSize > storageInfo.getBackupLimit()) {
                canProceed = isLargeBackup(backupSize, options);
            } else {
                canProceed = true;
            }
        }
        
        // && binds tighter than ||, so a manual backup always starts. An automatic one needs a
        // usable network under the "backup_over_wifi" preference and needs canProceed. Because the
        // field is static, a command without options keeps the canProceed value from an earlier
        // command.
        if (!automatic || (NetworkUtils.isUsableNetwork(context, Boolean.parseBoolean(preferences.readValue("backup_over_wifi")))) && canProceed) {
            this.backupTask = Maybe.just(new BackupTask(label, automatic));
            this.backupTask.getValue().execute("");
        }

        // Only a command that reports wi-fi watches for connectivity changes, so leaving wi-fi
        // cancels that backup; the registration happens whether or not a task was started.
        if (currentNetwork == ConnectivityManager.TYPE_WIFI) {
            LocalBroadcastManager.getInstance(context).registerReceiver((connectivityReceiver),
                    new IntentFilter("com.garnenex.CONNECTIVITY_CHANGED_EVENT"));
            receiverRegistered = true;
        }
        return START_NOT_STICKY;
    }

    /**
     * Returning true asks the system to call onRebind when clients bind again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        unregisterConnectivityReceiver();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterConnectivityReceiver();
    }

    /**
     * The flag lets every finish, cancel and teardown path call this without unregistering twice.
     */
    private void unregisterConnectivityReceiver() {
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(connectivityReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Listens on the local broadcast for connectivity changes and cancels the running backup as
     * soon as the active network is missing or is not wi-fi. networkAvailable stops repeated
     * cancels until the next start command resets it.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (networkAvailable && (activeNetwork == null || activeNetwork.getType() != ConnectivityManager.TYPE_WIFI)) {
                cancelBackup();
                networkAvailable = false;
            }
        }
    };

    /**
     * Leaves the task alone unless one exists and has not finished. cancelled is set before
     * cancel(false), which does not interrupt the worker thread: the engine sees the request
     * through its CancelSignal, and updateNotification and finishBackup skip their work once the
     * flag is set. The receiver is unregistered in every case.
     */
    public void cancelBackup() {
        // don't send cancelation notification when backup is already finished
        if (backupTask.hasValue() && backupTask.getValue().getStatus() != AsyncTask.Status.FINISHED) {
            cancelled = true;
            backupTask.getValue().cancel(false);
            // Cached backup data is discarded, and the run is recorded as unsuccessful and
            // cancelled.
            BackupCache.clearBackups(context);
            notifyStatus(BackupProgressListener.ProgressInfo.Phase.STOP, false);
            preferences.putString("last_backup_result", Boolean.toString(false));
            preferences.putString("last_backup_cancelled", Boolean.toString(true));
            currentProgress = null;
        }
        unregisterConnectivityReceiver();
    }

    /**
     * Requires options to hold a value, which doInBackground checks before calling it; being
     * protected, a subclass may override it to supply another engine.
     */
    protected BackupManager createEngine() {
        return new BackupManager(context, options.getValue());
    }

    /**
     * Ends the run for the listener and the tray. running is cleared so later progress no longer
     * updates the notification, the listener gets the given phase with zero counts, and the
     * progress notification is removed. progressNotifier is assigned in onPreExecute, so this
     * depends on a task having started.
     */
    private void notifyStatus(final BackupProgressListener.ProgressInfo.Phase phase, final boolean completedWithSuccess) {
        running = false;
        if (listener.hasValue()) {
            listener.getValue().onProgress(new BackupProgressListener.ProgressInfo(BackupCategory.NONE, phase,
                    0, 0, completedWithSuccess));
        }
        progressNotifier.cancel();
        unregisterConnectivityReceiver();
    }

    public void setProgressListener(BackupProgressListener listener) {
        this.listener = Maybe.just(listener);
    }

    /**
     * True only when the size is above the storage limit and at least one of SMS, contacts, calls
     * or bookmarks is selected; options must hold a value. The same result is passed to runBackup
     * as its large-backup argument.
     */
    private boolean isLargeBackup(long backupSize, Maybe<BackupRestoreOptions> options) {
        if (backupSize > storageInfo.getBackupLimit()) {
            if (options.getValue().isSms() || options.getValue().isContacts() || options.getValue().isCalls() || options.getValue().isBookmarks()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Reports a cancellation by the user or by connectivity, not the AsyncTask's own cancelled
     * state.
     */
    public boolean isStopping() {
        return cancelled;
    }

	/**
	 * Runs one backup. Progress flows from the engine listener to updateNotification on the worker
	 * thread, then through publishProgress to reportProgress on the main thread.
	 */
	private class BackupTask extends AsyncTask<String, BackupProgressListener.ProgressInfo, Result> {

		private final String label;
		private final boolean auto;

        public BackupTask(String label, boolean auto) {
            this.label = label;
			this.auto = auto;
        }

        /**
         * Runs on the main thread before the work starts; it creates the notifiers that
         * notifyStatus and finishBackup use and clears any earlier backup or restore result
         * notification.
         */
        @Override
        protected void onPreExecute() {
            running = true;
            progressNotifier = new BackupProgressNotifier(context);
            resultNotifier = new BackupResultNotifier(context);
            resultNotifier.cancel();
            new RestoreResultNotifier(context).cancel();
        }

        @Override
        protected Result doInBackground(String... params) {
            // Without options the run counts as a success and no engine is created.
            Result r = Result.success();

            if (!options.hasValue()) {
                return r;
            }

            BackupManager engine = createEngine();
			engine.setListener(new BackupProgressListener() {
				@Override
				public void onProgress(ProgressInfo progress) {
					updateNotification(progress);
				}
			});
            // Bridges AsyncTask cancellation to the engine, which can query this signal during
            // runBackup.
            engine.setCancelSignal(new BackupManager.CancelSignal() {
                @Override
                public boolean isCancelled() {
                    return BackupTask.this.isCancelled();
                }
            });
            // The engine's result is merged into the initial success result, which becomes the
            // value passed to onPostExecute or onCancelled(Result).
            r.merge(engine.runBackup(this.auto, isLargeBackup(backupSize, options)));
            // The summary refresh is requested after every run that reaches the engine, including
            // failed or cancelled ones.
            context.startService(new Intent(context, BackupSummaryService.class));

            return r;
        }

        @Override
        protected void onProgressUpdate(BackupProgressListener.ProgressInfo... progress) {
            reportProgress(progress);
        }

        protected void reportProgress(BackupProgressListener.ProgressInfo... progress) {
            if (listener.hasValue()) {
                listener.getValue().onProgress(progress[0]);
            }
        }

        /**
         * Called from the engine on the worker thread. It records the progress and forwards it to
         * the main thread. While running is true it also builds a tray entry whose title joins a
         * phase word with the category label: BACKUP uses backing_up, PREPARING uses preparing,
         * and every other phase uses uploading.
         */
        private void updateNotification(BackupProgressListener.ProgressInfo progress) {
            if (cancelled) return;

            currentProgress = progress;

            Resources r = getResources();

			publishProgress(progress);

            if (running) {

				// total and current are narrowed to int for the notification.
				int max = (int)progress.total;
				int progress_ = (int)progress.current;
				String backupCategory = progress.backupType.getLabel(getApplicationContext());
				BackupProgressInfo progressInfo;
				if (progress.phase == BackupProgressListener.ProgressInfo.Phase.BACKUP) {
					String title = r.getString(R.string.backing_up) + " " + backupCategory;
					progressInfo = new BackupProgressInfo(title, max, progress_);
				} else if (progress.phase == BackupProgressListener.ProgressInfo.Phase.PREPARING) {
                    String title = r.getString(R.string.preparing) + " " + backupCategory;
					progressInfo = new BackupProgressInfo(title, max, progress_);
				} else {
                    String title = r.getString(R.string.uploading) + " " + backupCategory;
					progressInfo = new BackupProgressInfo(title, max, progress_);
				}

				// The tray entry is shown only if the user allows backup-progress notifications;
				// the listener is updated regardless.
				boolean isOSNotificationEnabled = new NotificationPreferenceManager(BackupService.this).isEnabledFor(OSTrayNotificationsHelper.NotificationType.BACKUP_PROGRESS);
				if (isOSNotificationEnabled) {
					progressNotifier.show(progressInfo);
				}
			}
		}

        @Override
        protected void onPostExecute(Result result) {
            finishBackup(result);
        }

        /**
         * After a cancellation by the user or by connectivity, none of the result writes,
         * notifications or the broadcast happen, because cancelBackup has already recorded the
         * outcome. In every case the current progress is cleared and the receiver unregistered.
         */
        protected void finishBackup(Result result) {
            if (!cancelled) {
                running = false;
                if (listener.hasValue()) {
                    listener.getValue().onProgress(new BackupProgressListener.ProgressInfo(BackupCategory.NONE, BackupProgressListener.ProgressInfo.Phase.COMPLETE,
                                            0, 0, result.isSuccess()));
                }

                progressNotifier.cancel();

                // A failure while storing the result or notifying is logged and goes no further,
                // and the steps after the failing one are skipped.
                try {
                    preferences.putString("last_backup_result", Boolean.toString(result.isSuccess()));
                    preferences.putString("last_backup_cancelled", Boolean.toString(false));
                    // new_backup is set to "true" after every finished run, whether it succeeded
                    // or not.
                    preferences.putString("new_backup", Boolean.toString(true));
                    boolean isOSNotificationEnabled = new NotificationPreferenceManager(BackupService.this).isEnabledFor(OSTrayNotificationsHelper.NotificationType.BACKUP_RESULT);
                    if (isOSNotificationEnabled) {
                        resultNotifier.show(result.isSuccess());
                    }
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
                            new Intent("com.garnenex.BACKUP_COMPLETED_EVENT"));
                } catch (Exception e) {
                    ErrorReporter2.getInstance().logError("Last backup result storage", e);
                }
            }
            currentProgress = null;
            unregisterConnectivityReceiver();
        }

        /**
         * Called when AsyncTask delivers a result after cancellation, and a null result counts as
         * success. When cancelBackup set the flag, the outcome is recorded again as a STOP.
         * Otherwise the cancel came from elsewhere, and the listener gets CANCEL with the result's
         * success.
         */
        protected void handleCancel(Result t) {
            boolean completedWithSuccess = t == null || t.isSuccess();
            if (cancelled) {
                notifyStatus(BackupProgressListener.ProgressInfo.Phase.STOP, false);
                preferences.putString("last_backup_result", Boolean.toString(false));
                preferences.putString("last_backup_cancelled", Boolean.toString(true));
                currentProgress = null;
            } else {
                // cancel in the mean time
                notifyStatus(BackupProgressListener.ProgressInfo.Phase.CANCEL, completedWithSuccess);
            }
        }

		/**
		 * Same split as handleCancel, but the unflagged case always reports success because no
		 * result is available here.
		 */
		@Override
		protected void onCancelled() {
			if (cancelled) {
                notifyStatus(BackupProgressListener.ProgressInfo.Phase.STOP, false);
				preferences.putString("last_backup_result", Boolean.toString(false));
                preferences.putString("last_backup_cancelled", Boolean.toString(true));
				currentProgress = null;
            } else {
                // cancel in the mean time
                notifyStatus(BackupProgressListener.ProgressInfo.Phase.CANCEL, true);
            }
		}

        @Override
        protected void onCancelled(Result result) {
            handleCancel(result);
        }
    }
}
