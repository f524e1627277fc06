// Stand-in for the Twilio Client SDK's ConnectionListener (com.twilio.client.ConnectionListener),
// which no registry serves; only the callback that this code base implements.
package com.twilio.client;

public interface ConnectionListener {
    void onDisconnected(Connection connection, int errorCode, String errorMessage);
}
