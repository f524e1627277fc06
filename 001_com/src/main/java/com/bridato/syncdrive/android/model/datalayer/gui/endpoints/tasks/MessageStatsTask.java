/*
 * Fetches statistics for a list of message ids from MessageManager and reports them to a
 * GuiCallback. doInBackground returns a non-null stats object unless getStats itself returns null.
 * onPostExecute therefore decides success by checking both the result and the error field.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.bridato.syncdrive.android.network.model.messageminder.MessagesStats;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import java.util.List;

public class MessageStatsTask extends AsyncTask {

    public final GuiCallback<MessagesStats> callback;
    public Exception error;
    public final MessageManager messageManager;
    /**
     * Passed to getStats as given. This class neither copies nor checks it, so a null or empty
     * list reaches MessageManager unchanged.
     */
    public final List<Integer> messageIds;

    public MessageStatsTask(Log log, LooperUtils looperUtils, MessageManager messageManager,
            List<Integer> messageIds, GuiCallback<MessagesStats> callback) {
        super(log, looperUtils);
        this.messageManager = messageManager;
        this.callback = callback;
        this.messageIds = messageIds;
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public Object doInBackground(Object... objects) {
        // If getStats throws, this empty object is returned and error is set, so the callback
        // gets onError.
        MessagesStats stats = new MessagesStats();
        try {
            stats = messageManager.getStats(messageIds);
        } catch (Exception e) {
            error = e;

        }
        return stats;
    }



    @Override
    public void onPostExecute(Object result) {
        MessagesStats stats = (MessagesStats) result;
        if (callback != null) {
            // If getStats returns null without throwing, this check fails while error is still
            // null, so onError receives null.
            if (result != null && error == null) {
                callback.onSuccess(stats);
            } else {
                callback.onError(error);
            }
        } else {
            log.e("MessageStatsTask", "callback is null");
        }

    }
}
