/*
 * Fetches storage usage through UsageManager and reports it to a GuiCallback. doInBackground
 * returns the Usage, or returns null and keeps the exception in error. onPostExecute then chooses
 * onSuccess or onError from that outcome.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

public class StorageMeterTask extends AsyncTask {


    /**
     * Not final, unlike the other fields, so it can be replaced or cleared before onPostExecute.
     * When it is null the result is dropped without any log.
     */
    public  GuiCallback<Usage> callback;
    public Exception error;
    public final UsageManager usageManager;

    public StorageMeterTask(Log log, LooperUtils looperUtils, UsageManager usageManager,
            GuiCallback<Usage> callback) {
        super(log, looperUtils);
        this.usageManager = usageManager;
        this.callback = callback;
    }


    @Override
    public Object doInBackground(Object... params) {
        Usage usage = null;
        try {
            // Any exception, checked or not, leaves usage null and is stored in error.
            usage = usageManager.fetchUsage(false, null);
        } catch (Exception e) {
            error = e;
        }

        return usage;
    }

    @Override
    public void onPostExecute(Object result) {
        Usage u = (Usage) result;
       if(callback!=null){
           if (result != null) {
               callback.onSuccess(u);
           } else {
               // error is null here if fetchUsage returned null without throwing.
               callback.onError(error);
           }
       }
    }
}
