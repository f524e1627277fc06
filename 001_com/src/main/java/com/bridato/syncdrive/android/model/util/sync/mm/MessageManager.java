/*
 * Sets out the contract for backing up and restoring messages against the MessageMinder server.
 * Callers can ask, for each type, whether it is enabled and how many messages are pending, and
 * they can fetch server counts and stats. For restore, they can get an iterator over server
 * messages. startBackup and startRestore each return a FutureTask<Boolean> for the caller to run
 * or wait on. Progress is reported through the two nested listener interfaces.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelHandler;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.RestorePauseHandler;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.minonia.mobilecomponents.android.messageminder.Network;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.bridato.syncdrive.android.network.model.messageminder.MessagesCounts;
import com.bridato.syncdrive.android.network.model.messageminder.MessagesStats;

import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;

public interface MessageManager {
    /**
     * Receives restore progress: the start, a progress value, the insert, update, delete and error
     * counts, the date range with its checkpoint, and then either an error or success.
     */
    public interface MessageRestoreListener {
        void onStart();
        void onProgress(int progress);
        void onCounts(int inserts, int updates, int deletes, int errors);
        void onDateRange(Date from, Date to, Date checkpoint);
        void onError(Exception e);
        void onSuccess();
    }

    /**
     * Its only callback is cancellation. MessageBackupCallable calls it both when the cancel
     * handler fires and when a prepare or perform step returns false.
     */
    public interface MessageBackupListener {
        void onCancelled();
    }

    /** Hands out the server's messages one at a time; next takes the handler that can cancel the fetch. */
    public interface MessageIterator {
        boolean hasNext();

        /**
         * Declares MessageException, so a failed fetch of the next message surfaces as an
         * exception, not as a null message.
         */
        Message next(CancelHandler cancelHandler) throws MessageException;
    }

    boolean isEnabled(MessageType type) throws MessageException;

    int getPendingCount(MessageType type) throws MessageException;

    /**
     * Takes the types, the restore order, a start date and a pause handler, along with device
     * state (orientation, battery, network) and the access token.
     */
    MessageIterator getMessageIterator(List<MessageType> types, RestoreOrder order, Date startDate, RestorePauseHandler pauseHandler,
                                       boolean landscape, BatteryState batteryState, Network network,
                                       String accessToken) throws MessageException;

    MessagesCounts getCounts() throws Exception;

    MessagesStats getStats(List<Integer> requestedIds) throws Exception;

    /**
     * The resume flag and the list of types go to the backup. The FutureTask's Boolean is the
     * task's result.
     */
    FutureTask<Boolean> startBackup(MessageBackupListener listener, boolean resume, List<MessageType> types,
                                    String accessToken);

    /**
     * Besides the types and token, restore takes an overwrite flag, two int selectors (filter and
     * type) and a start date.
     */
    FutureTask<Boolean> startRestore(MessageRestoreListener listener, boolean overwrite, List<MessageType> types,
                                     String accessToken, int filter, int type, Date startDate);
}
