package com.garnenex.alert.diagnostic;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.diagnostic.data.source.AppStoreClient;

import java.io.IOException;

/**
 * Fetches the store's version name off the main thread. A failed fetch completes with null.
 */
public class AlertDataFetcher {
    private final AppStoreClient client;

    public AlertDataFetcher(AppStoreClient client) {
        this.client = client;
    }

    public void fetch(final Callback<String> callback) {
        new ParallelAsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    return client.fetchVersionName();
                } catch (IOException e) {
                    ErrorReporter2.getInstance().logError("App store version not fetched", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String version) {
                callback.complete(version);
            }
        }.executeInParallel();
    }
}
