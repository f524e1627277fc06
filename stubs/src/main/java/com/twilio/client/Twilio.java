// Stand-in for the Twilio Client SDK's entry point (com.twilio.client.Twilio), which no registry
// serves. A voice-call service is not rebuilt here: initialize records the application and
// createDevice hands out a Device that keeps its settings and call state on this machine.
package com.twilio.client;

import android.content.Context;

public final class Twilio {
    private static Context context;

    public interface InitListener {
        void onError(Exception e);
    }

    private Twilio() {}

    public static void initialize(Context context, InitListener listener) {
        if (context == null) {
            listener.onError(new IllegalArgumentException("context is null"));
            return;
        }
        Twilio.context = context.getApplicationContext();
    }

    public static Device createDevice(String capabilityToken, DeviceListener listener) {
        if (capabilityToken == null || capabilityToken.isEmpty()) {
            throw new IllegalArgumentException("capability token is empty");
        }
        return new Device(capabilityToken, listener);
    }
}
