/*
 * Runs a restore on a background AsyncTask when the service is started with a "backup_options"
 * extra, and relays progress to an optional listener and to a tray notification. onStartCommand
 * stores the options and starts a RestoreTask unless one is already running. The task's
 * onPreExecute sets the restoring flag and creates the notifiers, and doInBackground builds a
 * BackupManager and publishes its progress to the main thread. onPostExecute or a cancel callback
 * then clears the flag and sends a final COMPLETE or CANCEL ProgressInfo. The restoring flag,
 * lastProgress and the notifiers are shared between the service and the task.
 */
package com.garnenex.backup.service;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupRestoreOptions;
import com.garnenex.backup.notification.BackupResultNotifier;
import com.garnenex.backup.notification.RestoreProgressNotifier;
import com.garnenex.backup.notification.RestoreResultNotifier;
import com.garnenex.backup.notification.model.ProgressNotification;
import com.garnenex.backup.manager.BackupManager;
import com.garnenex.backup.provider.progress.BackupProgressListener;
import com.garnenex.backup.provider.progress.BackupProgressListener.ProgressInfo;
import com.garnenex.base.helper.NotificationPreferenceManager;
import com.garnenex.base.helper.OSTrayNotificationsHelper;
import com.garnenex.base.service.AbstractService;
import com.garnenex.base.util.Result;
import com.garnenex.common.util.Maybe;
import com.garvimex.android.R;

public class RestoreService extends AbstractService {

    /**
     * Replaced on every start command that carries extras; createRestoreOperation and restore read
     * it.
     */
    protected Maybe<BackupRestoreOptions> restoreOptions;
    /**
     * Starts empty so progress callbacks can check hasValue before any client calls setListener.
     */
    private Maybe<BackupProgressListener> listener = Maybe.nothing();

    /**
     * Latest progress seen by updateProgress, for readers that attach after a restore began;
     * finishRestore resets it to null.
     */
    public BackupProgressListener.ProgressInfo lastProgress;

    private Maybe<RestoreTask> restoreTask;

    private RestoreProgressNotifier progressNotifier;
    private RestoreResultNotifier resultNotifier;
    /**
     * True from onPreExecute until the task finishes or is cancelled; onStartCommand uses it to
     * avoid starting a second RestoreTask.
     */
    private boolean restoring = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onCreate();

        // A start without extras, such as a null intent, stops the service instead of restoring.
        if (intent != null && intent.getExtras() != null) {
            restoreOptions = Maybe.just((BackupRestoreOptions) intent.getExtras().getParcelable("backup_options"));
            // A start during a running restore only replaces restoreOptions; no new task is
            // created.
            if (!restoring) {
                restoreTask = Maybe.just(new RestoreTask());
                restoreTask.getValue().execute("");
            }
        } else {
            stopSelf();
        }
        // START_NOT_STICKY keeps the system from recreating the service after it is killed, so an
        // interrupted restore is not restarted by the system.
        return START_NOT_STICKY;
    }

    /**
     * Needs restoreOptions to hold a value; restore checks this before calling it.
     */
    protected BackupManager createRestoreOperation() {
        return new BackupManager(context, restoreOptions.getValue());
    }

    public void setListener(BackupProgressListener listener) {
        this.listener = Maybe.just(listener);
    }

    private class RestoreTask extends AsyncTask<String, ProgressInfo, Result> {

        @Override
        protected Result doInBackground(String... params) {
            return restore(params);
        }

        @Override
        protected void onProgressUpdate(ProgressInfo... values) {
            updateProgress(values);
        }

        @Override
        protected void onCancelled(Result result) {
            cancelRestore(result);
        }

        @Override
        protected void onPostExecute(Result result) {
            finishRestore(result);
        }

        /**
         * Starts from a success Result and merges the BackupManager outcome into it, so when
         * restoreOptions holds no value the task reports success without restoring anything.
         */
        protected Result restore(String... params) {
            Result restoreResult = Result.success();
            if (restoreOptions.hasValue()) {
                BackupManager operation = createRestoreOperation();

                operation.setListener(new BackupProgressListener() {

                    @Override
                    public void onProgress(ProgressInfo progress) {
                        // Runs on the worker thread; publishProgress hands the value to
                        // onProgressUpdate on the main thread.
                        publishProgress(progress);
                    }

                });

                operation.setCancelSignal(new BackupManager.CancelSignal() {

                    @Override
                    public boolean isCancelled() {
                        // Lets BackupManager poll whether cancel was called on this task so it can
                        // stop early.
                        return RestoreTask.this.isCancelled();
                    }

                });

                restoreResult.merge(operation.restore(restoreOptions.getValue()));
            }
            return restoreResult;
        }

        @Override
        protected void onPreExecute() {
            // Set on the main thread inside execute, before doInBackground starts, so a following
            // onStartCommand already sees a restore in progress.
            restoring = true;
            // The notifiers must exist before the first progress update or finish callback, which
            // use them without null checks.
            progressNotifier = new RestoreProgressNotifier(context);
            resultNotifier = new RestoreResultNotifier(context);
            // Clears any earlier backup or restore result notification before the new progress is
            // shown.
            new BackupResultNotifier(context).cancel();
            resultNotifier.cancel();
        }

        protected void updateProgress(ProgressInfo... values) {
            // Only the first value of each batch is used.
            lastProgress = values[0];

            Resources res = getResources();

            // Once the task is cancelled, the listener gets no more progress updates.
            if (listener.hasValue() && !isCancelled()) {
                listener.getValue().onProgress(values[0]);
            }

            // Skips the notification once restoring is false, so late updates after finish or
            // cancel don't reopen it.
            if (restoring) {
                // Counts are narrowed to int for the notification's progress bar.
                int max = (int) values[0].total;
                int progress = (int) values[0].current;
                String operation = values[0].backupType.getLabel(getApplicationContext());

                ProgressNotification notification;

                // In the RESTORE phase the title starts with the restoring string; in any other
                // phase it starts with the preparing string, followed by the category label.
                if (values[0].phase == ProgressInfo.Phase.RESTORE) {
                    String title = res.getString(R.string.restoring) + " " + operation;
                    notification = new ProgressNotification(title, max, progress);
                } else {
                    String title = res.getString(R.string.preparing) + " " + operation;
                    notification = new ProgressNotification(title, max, progress);
                }

                // Avoid notifications when OS tray notifications are blocked
                NotificationPreferenceManager manager = new NotificationPreferenceManager(RestoreService.this);
                if (manager.isEnabledFor(OSTrayNotificationsHelper.NotificationType.RESTORE_PROGRESS)) {
                    progressNotifier.show(notification);
                }
            }
        }

        protected void finishRestore(Result result) {
            restoring = false;
            if (listener.hasValue()) {
                // Sends a COMPLETE event with zero counts and the overall success flag so clients
                // can tell the restore ended.
                listener.getValue().onProgress(new ProgressInfo(BackupCategory.NONE, ProgressInfo.Phase.COMPLETE, 0, 0, result.isSuccess()));
            }
            // The progress notification is removed whether or not the result notification is
            // allowed.
            progressNotifier.cancel();
            // Avoid notifications when OS tray notifications are blocked
            NotificationPreferenceManager manager = new NotificationPreferenceManager(RestoreService.this);
            if (manager.isEnabledFor(OSTrayNotificationsHelper.NotificationType.RESTORE_RESULT)) {
                resultNotifier.show(result.isSuccess());
            }
            lastProgress = null;
        }

        /**
         * Unlike finishRestore, this shows no result notification and leaves lastProgress as it
         * was; the CANCEL event carries the partial result's success flag.
         */
        protected void cancelRestore(Result result) {
            restoring = false;
            if (listener.hasValue()) {
                listener.getValue().onProgress(new ProgressInfo(BackupCategory.NONE, ProgressInfo.Phase.CANCEL, 0, 0, result.isSuccess()));
            }
            progressNotifier.cancel();
        }

        @Override
        protected void onCancelled() {
            // This variant has no result, so its CANCEL event always reports success as true.
            restoring = false;
            if (listener.hasValue()) {
                listener.getValue().onProgress(new ProgressInfo(BackupCategory.NONE, ProgressInfo.Phase.CANCEL, 0, 0, true));
            }
            progressNotifier.cancel();
        }

    }

}
