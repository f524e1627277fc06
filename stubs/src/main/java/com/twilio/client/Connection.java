// Stand-in for the Twilio Client SDK's Connection (com.twilio.client.Connection), which no
// registry serves: it holds the call's parameters and whether it is still open; no audio flows.
package com.twilio.client;

import java.util.Map;

public class Connection {
    private final Map<String, String> parameters;
    private final ConnectionListener listener;
    private boolean open = true;

    Connection(Map<String, String> parameters, ConnectionListener listener) {
        this.parameters = parameters;
        this.listener = listener;
    }

    public void disconnect() {
        open = false;
    }
}
