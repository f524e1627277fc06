package com.garvimex.tools;

import com.garvimex.tools.SpeedTestManager.ResultCallback;

/**
 * Notifies the UI that the network changed while a test was running.
 */

public final class NetworkChangedNotifier implements Runnable {

    public final ResultCallback callback;

    public NetworkChangedNotifier(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the main thread. It is posted only after a running test was stopped by a connection
     * report.
     */
    @Override
    public void run() {
        if (callback.manager.callback.hasValue())
            callback.manager.callback.getValue().onError(SpeedTestApi.Error.NETWORK_CHANGED);
    }
}
