/*
 * Fetches message counts from MessageManager and hands them to a GuiCallback. doInBackground makes
 * every count non-negative, or it records the exception in error and returns null. onPostExecute
 * then reads that return value and error to choose onSuccess or onError, so the error field
 * carries state between the two steps.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.bridato.syncdrive.android.network.model.messageminder.MessagesCounts;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

public class MessageCountTask extends AsyncTask {


    public final GuiCallback<MessagesCounts> callback;
    /**
     * Set only when getCounts or the setters after it throw; read by onPostExecute when the result
     * is null.
     */
    public Exception error;
    public final MessageManager messageManager;

    public MessageCountTask(Log log, LooperUtils looperUtils, MessageManager messageManager,
            GuiCallback<MessagesCounts> callback) {
        super(log, looperUtils);
        this.messageManager = messageManager;
        this.callback = callback;

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public Object doInBackground(Object... objects) {
        // If getCounts throws, null is returned instead of this zero-filled object. The callback
        // then gets onError with the stored error.
        MessagesCounts mc = new MessagesCounts();
        mc.setCall(0);
        mc.setMms(0);
        mc.setSms(0);
        mc.setRcs(0);
        mc.setTotal(0);
        try {
            mc = messageManager.getCounts();
            // Math.abs flips any negative count, so a reported -3 becomes 3. A null return from
            // getCounts makes this line throw NullPointerException, which the catch turns into an
            // error result.
            mc.setCall(Math.abs(mc.getCall()));
            mc.setRcs(Math.abs(mc.getRcs()));
            mc.setMms(Math.abs(mc.getMms()));
            mc.setSms(Math.abs(mc.getSms()));
            mc.setTotal(Math.abs(mc.getTotal()));
        } catch (Exception e) {
            error = e;
            mc = null;
        }
        return mc;
    }


    @Override
    public void onPostExecute(Object result) {
        MessagesCounts mc = (MessagesCounts) result;
        if (callback != null) {
            if (result != null) {
                log.d("MessageCountTask", "smsCount: %d; mmsCount: %d, rcsCount: %d",
                      mc.getSms(), mc.getMms(), mc.getRcs());
                callback.onSuccess(mc);
            } else {
                callback.onError(error);
            }
        } else {
            // With no callback the outcome is only logged, and the counts are dropped.
            log.e("MessageCountTask", "callback is null");
        }
    }
}
