// Stand-in for the Twilio Client SDK's Device (com.twilio.client.Device), which no registry
// serves: it keeps the sound settings it is given and opens Connection stand-ins; no call is placed.
package com.twilio.client;

import java.util.HashMap;
import java.util.Map;

public class Device {
    private final String capabilityToken;
    private final DeviceListener listener;
    private boolean incomingSound = true;
    private boolean outgoingSound = true;
    private boolean disconnectSound = true;

    Device(String capabilityToken, DeviceListener listener) {
        this.capabilityToken = capabilityToken;
        this.listener = listener;
    }

    public void setIncomingSoundEnabled(boolean enabled) { incomingSound = enabled; }

    public void setOutgoingSoundEnabled(boolean enabled) { outgoingSound = enabled; }

    public void setDisconnectSoundEnabled(boolean enabled) { disconnectSound = enabled; }

    public Connection connect(Map<String, String> parameters, ConnectionListener listener) {
        return new Connection(new HashMap<>(parameters == null ? new HashMap<String, String>() : parameters), listener);
    }
}
