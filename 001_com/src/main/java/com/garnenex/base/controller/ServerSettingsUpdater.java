/*
 * Sends a setting to the server through a ServerSettingsProvider backed by
 * PhoneNumberUpdateClient. The call runs on a ParallelAsyncTask and reports success or failure
 * through a UICallback.
 */
package com.garnenex.base.controller;

import android.content.Context;

import com.garnenex.base.ServerSettingsProvider;
import com.garnenex.base.api.PhoneNumberUpdateClient;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.UICallback;

public class ServerSettingsUpdater
{
    private ServerSettingsProvider settingsProvider;

    public ServerSettingsUpdater(Context context)
    {
        settingsProvider = new PhoneNumberUpdateClient(context);
    }

    /**
     * Returns immediately. The setting is passed to updatePhoneNumber on a background task, and
     * the callback is invoked from doInBackground, that is, on the worker thread.
     */
    public void updateServerSetting(final String setting, final UICallback<Boolean> callback)
    {
        new ParallelAsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                try
                {
                    ServerSettingsUpdater.this.settingsProvider.updatePhoneNumber(setting);
                    // Only ServerSettingsProvider.Exception is routed to callback.fail. Any other
                    // exception is not caught here, so neither callback method runs.
                    callback.complete(true);
                }
                catch (ServerSettingsProvider.Exception e)
                {
                    callback.fail(e);
                }
                return null;
            }
        }.executeInParallel(new Void[0]);
    }
}
