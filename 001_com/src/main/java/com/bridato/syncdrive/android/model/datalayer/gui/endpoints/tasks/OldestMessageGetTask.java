/*
 * Finds the first SMS, MMS or RCS message that MessageManager yields in OLDEST_FIRST order and
 * reports it to a GuiCallback. doInBackground delegates to searchForOldestMessage, which builds
 * the type list through getTypes, walks a MessageIterator and stops at the first item whose type
 * matches. onPostExecute sends a non-null message to onSuccess and otherwise passes the error
 * field to onError.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageException;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType;
import com.bridato.syncdrive.android.model.util.sync.mm.RestoreOrder;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OldestMessageGetTask extends AsyncTask {


    public final GuiCallback<Message> callback;
    public Exception error;
    public final MessageManager messageManager;
    /**
     * Consulted each time a search builds its type list, so a change to the RCS setting between
     * two tasks changes what the next search asks for.
     */
    public final RcsFeatureVerifier rcsFeatureVerifier;

    public OldestMessageGetTask(Log log, LooperUtils looperUtils, MessageManager messageManager,RcsFeatureVerifier rcsFeatureVerifier,
            GuiCallback<Message> callback) {
        super(log, looperUtils);
        this.messageManager = messageManager;
        this.callback = callback;
        this.rcsFeatureVerifier=rcsFeatureVerifier;
    }

    @Override
    public void onCancelled() {

    }


    private Message searchForOldestMessage() {
        log.d("OldestMessageGetTask", "searchForOldestMessage");
        // A fresh random id is made for each search, so each search passes its own session id to
        // getMessageIterator.
        String sessionId = UUID.randomUUID().toString();
        Message message = null;
        try {
            MessageManager.MessageIterator it = messageManager
                    .getMessageIterator(getTypes(), RestoreOrder.OLDEST_FIRST, null, null, true,
                                        null, null, sessionId);
            while (it.hasNext()) {
                Message next = it.next(null);
                // Items that are null, or whose type string equals none of the three mName values,
                // are skipped. RCS is accepted here even when getTypes left it out of the request.
                boolean isMessage = next != null && (MessageType.SMS.mName
                        .equals(next.getType()) || MessageType.MMS.mName
                        .equals(next.getType()) || MessageType.RCS.mName
                        .equals(next.getType()));
                if (!isMessage) {
                    log.d("OldestMessageGetTask", "searchForOldestMessage: not message");
                    continue;
                }
                log.d("OldestMessageGetTask", "searchForOldestMessage found sent: %s; received: %s",
                      next.getSent(), next.getReceived());
                message = next;
                break;
            }
        } catch (MessageException e) {
            error = e;
            log.d("OldestMessageGetTask", "searchForOldestMessage exception: %s", e.toString());
        }

        return message;
    }


    @Override
    public Object doInBackground(Object... objects) {
        Message message = null;
        message = searchForOldestMessage();
        return message;
    }

    /**
     * Lists SMS and MMS in every case and adds RCS only when RCS is enabled. With RCS disabled the
     * result is [SMS, MMS].
     */
    private List<MessageType> getTypes() {
        List<MessageType> types = new ArrayList<>();
        types.add(MessageType.SMS);
        types.add(MessageType.MMS);
        if(rcsFeatureVerifier.isRcsEnabled()){
            types.add(MessageType.RCS);
        }
        return types;
    }

    @Override
    public void onPostExecute(Object result) {
        Message message = (Message) result;
        if (callback != null) {
            if (result != null) {
                callback.onSuccess(message);
            } else {
                // Also reached when the iterator runs out without a match and nothing threw, in
                // which case error is null.
                callback.onError(error);
            }
        } else {
            log.e("OldestMessageGetTask", "callback is null");
        }
    }
}
