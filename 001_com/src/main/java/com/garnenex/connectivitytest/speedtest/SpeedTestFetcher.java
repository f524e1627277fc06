/*
 * Wraps the library speed-test API only to fetch stored results. The constructor installs a
 * callback that passes just onResultsFetched on to the listener, and fetchResults starts the
 * request. Progress, completion and error callbacks are empty, so a failed fetch never reaches the
 * listener.
 */
package com.garnenex.connectivitytest.speedtest;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garvimex.GarviMexApi;
import com.garvimex.tools.SpeedTestApi;
import com.garvimex.tools.data.SpeedTestResult;

import java.util.List;

public class SpeedTestFetcher {

    private SpeedTestApi speedTestApi;

    public SpeedTestFetcher(Context context, ResultsListener listener) {
        speedTestApi = GarviMexApi.getInstance(context).getSpeedTestApi();
        // The listener is captured once here and stays in the callback for this fetcher's
        // lifetime.
        speedTestApi.setCallback(createCallback(listener));
    }

    private SpeedTestApi.Callback createCallback(final ResultsListener listener) {
        return new SpeedTestApi.Callback() {
            @Override
            public void onConnectionChanged(SpeedTestApi.Connection.Type type, @Nullable SpeedTestApi.Connection.Error error, String name) { }

            @Override
            public void onPingProgress(float progress) { }

            @Override
            public void onDownloadProgress(float progress) { }

            @Override
            public void onUploadProgress(float progress) { }

            @Override
            public void onComplete(float pingProgressReading, float downloadProgressReading, float uploadProgressReading) { }

            @Override
            public void onError(SpeedTestApi.Error error) { }

            // The only event passed on; the list goes to the listener as delivered, with no
            // filtering.
            @Override
            public void onResultsFetched(List<SpeedTestResult> results) {
                listener.onResults(results);
            }
        };
    }

    public void fetchResults() {
        speedTestApi.requestResults();
    }

    /**
     * Receives the result list exactly as the API delivers it.
     */
    public interface ResultsListener {
        void onResults(List<SpeedTestResult> results);
    }

}
