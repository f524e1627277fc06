/*
 * Holds a listener, a token and an expiry in seconds. The expiry stays at 14400 unless a positive
 * value is passed; for example, 0 or -5 both keep 14400.
 */
package com.twilio.client.impl.useragent.settings;

public class SessionEntry {
    private SessionEntry.Callback2 listener;
    private int expirySeconds = 14400;
    private String token;

    public SessionEntry(SessionEntry.Callback2 listener, int expirySeconds, String token) {
        this.listener = listener;
        if (expirySeconds > 0) {
            this.expirySeconds = expirySeconds;
        }
        this.token = token;
    }

    /**
     * Declares no methods.
     */
    public interface Callback2 {

    }

}
