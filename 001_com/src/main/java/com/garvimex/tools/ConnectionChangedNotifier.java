/*
 * Runnable that reports a usable network to the manager's callback if one is set when it runs. An
 * enabled state is reported as WIFI, otherwise as CELLULAR, with a null error and the message it
 * was given.
 */
package com.garvimex.tools;

import com.garvimex.tools.SpeedTestManager.ResultCallback;
import com.garvimex.tools.data.SettingsState;

/**
 * Notifies the UI that the connection results are ready and no error occurred
 */

public final class ConnectionChangedNotifier implements Runnable {

    public final ResultCallback callback;
    public final SettingsState state;
    public final String message;

    public ConnectionChangedNotifier(ResultCallback callback, SettingsState state, String message) {
        this.callback = callback;
        this.state = state;
        this.message = message;
    }

    @Override
    public void run() {
        // The message comes from ResultCallback: the name alone, or name and detail joined by a
        // space for a pinned, non-Wi-Fi state.
        if (callback.manager.callback.hasValue())
            callback.manager.callback.getValue().onConnectionChanged(state.enabled ? SpeedTestApi.Connection.Type.WIFI : SpeedTestApi.Connection.Type.CELLULAR, null, message);
    }
}
