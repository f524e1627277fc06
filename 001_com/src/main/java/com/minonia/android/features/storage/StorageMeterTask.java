/*
 * Fetches storage usage off the main thread and reports it to a GuiCallback. doInBackground calls
 * the usage manager once and catches any exception into a field. onPostExecute then sends a
 * non-null result to onSuccess and a null one to onError with that field. The field is the only
 * link between the two phases, so they must run in that order on one task instance.
 */
package com.minonia.android.features.storage;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Log;
import com.minonia.android.model.usage.Usage;
import com.minonia.mockable.android.os.LooperUtils;

@AutoFactory(allowSubclasses = true)
public class StorageMeterTask extends AsyncTask<Void, Void, Usage> {

    public final UsageManager usageManager;
    /**
     * Not final, so the callback can be replaced or cleared after construction, up to the moment
     * onPostExecute reads it.
     */
    public GuiCallback<Usage> callback;

    /**
     * Holds the failure from doInBackground until onPostExecute reports it.
     */
    public Exception exception;

    public StorageMeterTask(@Provided Log log,
                            @Provided LooperUtils mockRestOrkUtils,
                            @Provided UsageManager usageManager,
                            final GuiCallback<Usage> callback) {
        super(log, mockRestOrkUtils);
        this.usageManager = usageManager;
        this.callback = callback;
    }

    @Override
    public Usage doInBackground(final Void... params) {
        Usage usage = null;
        try {
            // Every exception, runtime ones included, is caught and stored rather than thrown on
            // the background thread, and usage stays null so onPostExecute takes the error branch.
            usage = usageManager.fetchUsage(false, null);
        } catch (Exception e) {
            exception = e;
        }
        return usage;
    }

    @Override
    public void onPostExecute(Usage usage) {
        // With no callback the result is dropped. A null usage goes to onError. If fetchUsage returned null
        // without throwing, exception is null there.
        if (callback != null) {
            if (usage != null) {
                callback.onSuccess(usage);
            } else {
                callback.onError(exception);
            }
        }
    }
}
