/*
 * Connects a session to Twilio Client voice. The constructor initializes the library with the app
 * when the session has an activity. fetchToken gets a token from the session host and creates a
 * device with all sounds off, connect opens a connection that carries the guest id, and disconnect
 * closes it. fetchToken must resolve before connect, because connect uses the device it creates. A
 * disconnect while the shared promise is still pending rejects that promise with the error
 * message.
 */
package lorbelio.io.screenshare.androidsdk;

import com.twilio.client.Connection;
import com.twilio.client.Device;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

class TwilioConnector implements com.twilio.client.ConnectionListener, com.twilio.client.DeviceListener, com.twilio.client.Twilio.InitListener {
    private String token;
    private Device device = null;
    private Connection connection = null;
    /**
     * Shared across calls, returned by connect, and rejected by onDisconnected while still
     * pending.
     */
    private final org.jdeferred.Deferred<Boolean, Exception, Void> deferred = new org.jdeferred.impl.DeferredObject<Boolean, Exception, Void>();
    private org.jdeferred.Promise<Boolean, Exception, Void> promise = deferred.promise();

    private RcrsvSession session;

    TwilioConnector(RcrsvSession session) {
        this.session = session;

        if (this.session.activity != null) {
            com.twilio.client.Twilio.initialize(this.session.activity.getApplication(), this);
        }
    }

    org.jdeferred.Promise<Boolean, Exception, Void> fetchToken() throws Exception {
        // Each call gets a fresh deferred that shadows the field, so fetchToken's outcome does not
        // touch the promise that connect returns.
        final org.jdeferred.Deferred<Boolean, Exception, Void> deferred = new org.jdeferred.impl.DeferredObject<Boolean, Exception, Void>();
        org.jdeferred.Promise<Boolean, Exception, Void> promise = deferred.promise();

        SdkUtils.fetchJson(
                new URL(session.config.getHost() + "twilio/getToken?authToken=" + session.config.getToken() +
                        "&screenId=" + session.getSessionId()), "GET")
                .done(new org.jdeferred.DoneCallback<JSONObject>() {
                    @Override
                    public void onDone(final JSONObject json) {
                        try {
                            token = json.getString("token");
                            String msg = "Twilio token " + token;
                            device = com.twilio.client.Twilio.createDevice(token, TwilioConnector.this);
                            device.setIncomingSoundEnabled(false);
                            device.setOutgoingSoundEnabled(false);
                            device.setDisconnectSoundEnabled(false);
                            // Reached only if "token" is present and every device call succeeds.
                            // Otherwise the exception is printed and deferred is rejected
                            // with it.
                            deferred.resolve(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            deferred.reject(e);
                        }

                    }
                })
                .fail(new org.jdeferred.FailCallback<Exception>() {
                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        deferred.reject(e);
                    }
                });

        return promise;
    }

    org.jdeferred.Promise<Boolean, Exception, Void> connect() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("guestId", session.guestId);

        // Fails if fetchToken has not resolved, because device is still null until then.
        connection = device.connect(parameters, this);

        return promise;
    }

    void disconnect() {
        // Does nothing when connect never ran.
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void onDisconnected(Connection connection, int errorCode, String errorMessage) {
        String msg = "Connection disconnected with code: " + errorCode + " and error: " + errorMessage;

        // Only a pending deferred is rejected, so a disconnect after it has settled changes
        // nothing.
        if (deferred.isPending()) deferred.reject(new Exception(errorMessage));
    }

    @Override
    public void onStopListening(Device device, int errorCode, String errorMessage) {
        String msg = "Stopped listening for incoming connections with code: " + errorCode + " and error: "
                + errorMessage;
    }

    @Override
    public boolean receivePresenceEvents(Device device) {
        // Returning false opts this device out of presence events.
        return false;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
