package com.garvimex.tools;

import com.garvimex.tools.SpeedTestManager.ResultCallback;

/**
 * Notifies the UI that the connection results are ready and an error has occurred
 */

public final class ConnectionErrorNotifier implements Runnable {

    public final ResultCallback callback;
    public final SpeedTestApi.Connection.Error error;

    public ConnectionErrorNotifier(ResultCallback callback, SpeedTestApi.Connection.Error error) {
        this.callback = callback;
        this.error = error;
    }

    /**
     * Runs on the main thread. An error is always reported with type NONE and an empty message,
     * never a network name.
     */
    @Override
    public void run() {
        if (callback.manager.callback.hasValue())
            callback.manager.callback.getValue().onConnectionChanged(SpeedTestApi.Connection.Type.NONE, error, "");
    }
}
