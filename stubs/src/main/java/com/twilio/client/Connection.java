// Stand-in for the Twilio Client SDK's Connection (com.twilio.client.Connection), which no
// registry serves: it holds the call's parameters and whether it is still open; no audio flows.
// No voice service is reached from here (none is rebuilt), so an open connection tells its
// listener on the main thread that it was disconnected with an error, as a call that could not be
// connected is reported.
package com.twilio.client;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class Connection {
    /** The error reported for a call that cannot reach the voice service. */
    static final int ERROR_NO_SERVICE = 1;

    private final Map<String, String> parameters;
    private final ConnectionListener listener;
    private volatile boolean open = true;

    Connection(Map<String, String> parameters, ConnectionListener listener) {
        this.parameters = parameters;
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (open) {
                open = false;
                if (listener != null) {
                    listener.onDisconnected(this, ERROR_NO_SERVICE, "No voice service to connect the call to");
                }
            }
        });
    }

    public void disconnect() {
        open = false;
    }
}
