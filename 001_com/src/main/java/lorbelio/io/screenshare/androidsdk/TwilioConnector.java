package lorbelio.io.screenshare.androidsdk;

import com.twilio.client.Connection;
import com.twilio.client.Device;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

class TwilioConnector implements com.twilio.client.a_2, com.twilio.client.b_2, com.twilio.client.d.a_2 {
    private String token;
    private Device device = null;
    private Connection connection = null;
    /**
     * There is one deferred per connector. connect() returns its promise every time, and the
     * connection-disconnected callback hands it an Exception built from the error message.
     */
    private final org.a.a_2<Boolean, Exception, Void> deferred = new org.a.a.d<Boolean, Exception, Void>();
    private org.a.i<Boolean, Exception, Void> promise = deferred.a();

    private RcrsvSession session;

    TwilioConnector(RcrsvSession session) {
        this.session = session;

        // Registration with the application is skipped when the session has no activity.
        if (this.session.activity != null) {
            com.twilio.client.d.a(this.session.activity.getApplication(), this);
        }
    }

    org.a.i<Boolean, Exception, Void> fetchToken() throws Exception {
        final org.a.a_2<Boolean, Exception, Void> deferred = new org.a.a.d<Boolean, Exception, Void>();
        org.a.i<Boolean, Exception, Void> promise = deferred.a();

        SdkUtils.fetchJson(
                new URL(session.config.getHost() + "twilio/getToken?authToken=" + session.config.getToken() +
                        "&screenId=" + session.getSessionId()), "GET")
                .a(new org.a.c_2<JSONObject>() {
                    @Override
                    public void a(final JSONObject json) {
                        try {
                            token = json.getString("token");
                            String msg = "Twilio token " + token;
                            device = com.twilio.client.d.a(token, TwilioConnector.this);
                            device.a(false);
                            device.b(false);
                            device.c(false);
                            // Reached only if "token" is present and every device call succeeds.
                            // Otherwise the exception is printed and this method never touches
                            // deferred.
                            deferred.a(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .a(new org.a.e<Exception>() {
                    @Override
                    public void a(Exception e) {
                        e.printStackTrace();
                    }
                });

        return promise;
    }

    /**
     * Requires fetchToken to have set device first, because device starts null.
     */
    org.a.i<Boolean, Exception, Void> connect() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("guestId", session.guestId);

        connection = device.a(parameters, this);

        return promise;
    }

    void disconnect() {
        // Does nothing when connect() was never called.
        if (connection != null) {
            connection.f();
        }
    }

    @Override
    public void a(Connection connection, int errorCode, String errorMessage) {
        String msg = "Connection disconnected with code: " + errorCode + " and error: " + errorMessage;

        if (deferred.b()) deferred.b(new Exception(errorMessage));
    }

    @Override
    public void a(Device device, int errorCode, String errorMessage) {
        String msg = "Stopped listening for incoming connections with code: " + errorCode + " and error: "
                + errorMessage;
    }

    @Override
    public boolean a(Device device) {
        return false;
    }

    @Override
    public void a(Exception e) {
        e.printStackTrace();
    }
}
