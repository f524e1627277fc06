// Stand-in for the Twilio Client SDK's DeviceListener (com.twilio.client.DeviceListener), which no
// registry serves; only the callbacks that this code base implements.
package com.twilio.client;

public interface DeviceListener {
    void onStopListening(Device device, int errorCode, String errorMessage);

    boolean receivePresenceEvents(Device device);
}
