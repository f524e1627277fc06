/*
 * Restores backed-up messages, call logs and media in one background run and reports progress to a
 * RestoreTaskListener. restoreInBackground holds a partial wake lock, marks the shared
 * DownloadDescriptionItemHolder as processing, and registers with the MessageLooperThread so its
 * completed and cancelled callbacks reach this task. It runs the message restore, then the
 * call-log restore, on the calling thread. Each is a MessageManager FutureTask kept in a field so
 * onRestoreCancelled can cancel it. Media items are then handed to DownloadHelper, and a false
 * result from either earlier step stops the run before the later steps.
 */
package com.minonia.android.features.restore;

import android.os.Build;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.Constants;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.bridato.syncdrive.android.network.model.messageminder.MessagesCounts;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;

public class RestoreTask extends AsyncTask implements Constants, MessageLooperThread.RestoreActionListener {
    public final DownloadDescriptionItemHolder downloadItemHolder;
    public final DownloadHelper downloadHelper;
    /**
     * Assigned just before the message restore runs and reset to null when it returns normally.
     * While it is non-null and not done, onRestoreCancelled can cancel it.
     */
    public FutureTask<Boolean> messageRestoreTask;
    /**
     * May be null or empty, and either way there is no media step. In that case the run clears
     * isProcessing itself when it ends.
     */
    public final List<DescriptionItem> mediaItems;
    public final MessageLooperThread messageThread;
    public final MessageManager messageManager;
    public final MessagesCounts messagesCounts;
    public final MessagingComponentHelper messagingComponentHelper;
    public final RestoreTaskListener restoreTaskListener;
    public final boolean restoreMessages;
    public final boolean restoreCallLogs;
    public final boolean wifiOnly;
    public final RcsFeatureVerifier rcsFeatureVerifier;
    public final SyncUtils syncUtils;
    public final PowerManager.WakeLock wakeLock;
    /**
     * One random id per task, passed to both startRestore calls, so the message restore and the
     * call-log restore share it.
     */
    public final String sessionId = UUID.randomUUID().toString();
    /**
     * Has the same lifecycle as messageRestoreTask, for the call-log step.
     */
    public FutureTask<Boolean> callLogRestoreTask;

    /**
     * Only stores collaborators and creates the wake lock. Nothing is acquired, registered or
     * started until doInBackground runs.
     */
    @Inject
    public RestoreTask(Log log, LooperUtils looperUtils, MessagingComponentHelper messagingComponentHelper, MessageManager messageManager, DownloadHelper downloadHelper, SyncUtils syncUtils, PowerManager powerManager, DownloadDescriptionItemHolder downloadItemHolder, MessageLooperThread messageThread, RestoreTaskListener restoreTaskListener, RcsFeatureVerifier rcsFeatureVerifier, List<DescriptionItem> mediaItems, MessagesCounts messagesCounts, boolean restoreMessages, boolean restoreCallLogs, boolean wifiOnly, RestoreTimeRange restoreTimeRange) {
        super(log, looperUtils);
        this.messagingComponentHelper = messagingComponentHelper;
        this.messageManager = messageManager;
        this.syncUtils = syncUtils;
        this.downloadHelper = downloadHelper;
        this.downloadItemHolder = downloadItemHolder;
        this.messageThread = messageThread;
        this.restoreTaskListener = restoreTaskListener;
        this.messagesCounts = messagesCounts;
        this.restoreMessages = restoreMessages;
        this.restoreCallLogs = restoreCallLogs;
        this.mediaItems = mediaItems;
        this.wifiOnly = wifiOnly;
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        // 1 = partial wake lock
        this.wakeLock = powerManager.newWakeLock(1, "RESTORE");
    }

    @Override
    public void onRestoreCompleted() {
        this.log.d("RestoreTask", "onRestoreCompleted.called", new Object[0]);
        this.downloadItemHolder.isProcessing = false;
    }

    @Override
    public void onRestoreCancelled() {
        try {
            this.log.d("RestoreTask", "onRestoreCancelled.called", new Object[0]);
            FutureTask<Boolean> futureTask = this.messageRestoreTask;
            if (futureTask != null && !futureTask.isDone()) {
                futureTask.cancel(true);
            }
            FutureTask<Boolean> futureTask2 = this.callLogRestoreTask;
            if (futureTask2 == null || futureTask2.isDone()) {
                return;
            }
            futureTask2.cancel(true);
        } finally {
            // The finally block also runs on the early return above, so every cancellation reports
            // onRestoreFinished(true) and clears isProcessing.
            this.restoreTaskListener.onRestoreFinished(true);
            this.downloadItemHolder.isProcessing = false;
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        return restoreInBackground();
    }

    public Boolean restoreInBackground() {
        try {
            this.syncUtils.acquireWakeLock(this.wakeLock, "RestoreTask");
            this.downloadItemHolder.isProcessing = true;
            this.messageThread.addRestoreActionListener(this);
            // Collects this run's types in the order they execute. The list is used only to tell
            // the listener which types remain.
            List<RestoreType> pendingTypes = new ArrayList<>();
            if (this.restoreMessages) {
                pendingTypes.add(RestoreType.MSG);
            }
            if (this.restoreCallLogs) {
                pendingTypes.add(RestoreType.CALL_LOGS);
            }
            if (this.mediaItems != null && !this.mediaItems.isEmpty()) {
                pendingTypes.add(RestoreType.MEDIA);
            }
            // Exactly one of these two events is sent. With nothing to restore the run still
            // continues and returns TRUE.
            if (pendingTypes.isEmpty()) {
                this.restoreTaskListener.onNothingToRestore();
            } else {
                this.restoreTaskListener.onRestoreStarting();
            }
            if (this.restoreMessages) {
                // The type is removed before notifying, so the listener sees only later types.
                // Example: with all three, MSG starts with [CALL_LOGS, MEDIA], and CALL_LOGS then
                // starts with [MEDIA].
                pendingTypes.remove(RestoreType.MSG);
                this.restoreTaskListener.onRestoreTypeStarted(RestoreType.MSG, pendingTypes);
                this.log.d("RestoreTask", "to restore messages", new Object[0]);
                // A false result skips the call logs and media and clears the processing flag
                // right away.
                if (!runMessagesRestore()) {
                    this.downloadItemHolder.isProcessing = false;
                    return Boolean.FALSE;
                }
            }
            if (this.restoreCallLogs) {
                pendingTypes.remove(RestoreType.CALL_LOGS);
                this.restoreTaskListener.onRestoreTypeStarted(RestoreType.CALL_LOGS, pendingTypes);
                this.log.d("RestoreTask", "to restore call logs", new Object[0]);
                if (!runCallLogsRestore()) {
                    this.downloadItemHolder.isProcessing = false;
                    return Boolean.FALSE;
                }
            }
            // Unregistering here means message-thread callbacks no longer reach this task once
            // media starts downloading. The finally block unregisters again for the early-return
            // and exception paths.
            this.messageThread.removeRestoreActionListener(this);
            if (this.mediaItems != null && !this.mediaItems.isEmpty()) {
                pendingTypes.clear();
                // The download runs in the background, so TRUE means the media download was
                // started, not that it finished.
                this.downloadHelper.startDownloadInBackground(this.mediaItems, this.wifiOnly);
            }
            return Boolean.TRUE;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            this.downloadItemHolder.isProcessing = false;
            return Boolean.FALSE;
        } finally {
            this.messageThread.removeRestoreActionListener(this);
            this.syncUtils.releaseWakeLock(this.wakeLock, "RestoreTask");
            List<DescriptionItem> list = this.mediaItems;
            // When media was handed off, the flag is left as it is, so it stays true after this
            // method returns. The false and exception paths have already cleared it.
            if (list == null || list.isEmpty()) {
                this.downloadItemHolder.isProcessing = false;
            }
        }
    }

    public boolean isLegacyDevice() {
        // True on Android 9 (API 28) and older.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
    }

    public boolean runMessagesRestore() {
        boolean restored = false;
        // The hook returns a fresh mutable list. SMS and MMS are always appended, and RCS only
        // when the verifier reports it enabled.
        List<MessageType> messageTypes = getMessageTypes();
        messageTypes.add(MessageType.SMS);
        messageTypes.add(MessageType.MMS);
        if (this.rcsFeatureVerifier.isRcsEnabled()) {
            messageTypes.add(MessageType.RCS);
        }
        // Passes the count from getMessagesCount and the date from getStartDate. The call-log step
        // swaps the two count arguments.
        this.messageRestoreTask = this.messageManager.startRestore(this.restoreTaskListener, !this.wifiOnly, messageTypes, this.sessionId, 0, getMessagesCount(), getStartDate());
        try {
            // run() executes the task on this thread, so get() below returns at once without
            // blocking.
            this.messageRestoreTask.run();
            restored = this.messageRestoreTask.get().booleanValue();
            this.messageRestoreTask = null;
            return restored;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            if (!(e.getCause() instanceof CancellationException)) {
                throw new RuntimeException(e.getCause());
            }
            return restored;
        } finally {
            // Runs on success, on false and on exceptions, but only for Android 9 and older.
            if (isLegacyDevice()) {
                this.messagingComponentHelper.onMessagesRestoreFinished();
            }
            this.log.d("RestoreTask", "Messages restore task - finally", new Object[0]);
        }
    }

    public int getMessagesCount() {
        int sms = 0;
        int count = 0;
        if (this.messagesCounts != null) {
            // Sums SMS and MMS, and adds RCS only when enabled. Example: sms 120, mms 30 and rcs 5
            // give 155 with RCS on and 150 without. Null counts give 0.
            sms = 0 + this.messagesCounts.getSms();
            count = this.messagesCounts.getMms() + sms;
            if (this.rcsFeatureVerifier.isRcsEnabled()) {
                count += this.messagesCounts.getRcs();
            }
        }
        return count;
    }

    public List<MessageType> getMessageTypes() {
        // Returns a new empty list on every call, which runMessagesRestore then appends to. A
        // subclass can override it to preset types.
        return new ArrayList<>();
    }

    public Date getStartDate() {
        // Returns null here, and that value is passed to startRestore as the start date. A
        // subclass can override it.
        return null;
    }

    public final boolean runCallLogsRestore() {
        boolean restored = false;
        List<MessageType> callTypes = new ArrayList<>();
        callTypes.add(MessageType.CALL);
        // Uses the call count with a message count of 0, a null date and the shared session id.
        // messagesCounts must be non-null here, because a NullPointerException ends in
        // restoreInBackground's catch as FALSE.
        this.callLogRestoreTask = this.messageManager.startRestore(this.restoreTaskListener, !this.wifiOnly, callTypes, this.sessionId, this.messagesCounts.getCall(), 0, null);
        try {
            this.callLogRestoreTask.run();
            restored = this.callLogRestoreTask.get().booleanValue();
            this.callLogRestoreTask = null;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            if (!(e.getCause() instanceof CancellationException)) {
                throw new RuntimeException(e.getCause());
            }
        }
        return restored;
    }

    public void handlePostExecute() {
        this.log.d("RestoreTask", "onPostExecute.called", new Object[0]);
    }

    @Override
    public void onPostExecute(Object result) {
        handlePostExecute();
    }

    /**
     * Gets run-level events on top of MessageManager's restore events. Each run sends
     * onNothingToRestore or onRestoreStarting once and onRestoreTypeStarted before each step, and
     * this class calls onRestoreFinished only from onRestoreCancelled, with true.
     */
    public interface RestoreTaskListener extends MessageManager.MessageRestoreListener {
        void onNothingToRestore();

        void onRestoreFinished(boolean cancelled);

        void onRestoreStarting();

        void onRestoreTypeStarted(RestoreType restoreType, List<RestoreType> remainingTypes);
    }

    /**
     * Declared in the same order the steps run.
     */
    public enum RestoreType {
        MSG,
        CALL_LOGS,
        MEDIA
    }
}
