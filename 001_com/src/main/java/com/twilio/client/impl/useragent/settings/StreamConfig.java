/*
 * Settings for a named stream: its sessions, an enabled flag, socket options, token, headers,
 * size, count and delay limits, and a secure flag. Every field is final and set once in the
 * constructor. Only the name has a getter here.
 */
package com.twilio.client.impl.useragent.settings;

import com.twilio.client.impl.session.Session;

import java.util.List;
import java.util.Map;

public class StreamConfig {
    private final String name;
    private final boolean enabled;
    private final SocketOptions socketOptions;
    private final String token;
    private final Map<String, String> headers;
    private final int maxSize;
    private final int maxCount;
    private final int delay;
    private final boolean secure;
    private final Session[] sessions;

    public StreamConfig(String name, List<Session> sessions, boolean enabled, SocketOptions socketOptions, String
            token, Map<String, String> headers, int maxSize, int maxCount,
                        int delay, boolean secure) {
        this.name = name;
        this.enabled = enabled;
        this.socketOptions = socketOptions;
        this.token = token;
        // The map reference is stored as given, so later changes to the caller's map show through.
        this.headers = headers;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.delay = delay;
        this.secure = secure;
        // The sessions are copied into a new array, so later changes to the caller's list do not
        // affect this object. A null list gives an empty array.
        this.sessions = new Session[sessions != null ? sessions.size() : 0];
        if (sessions != null) {
            int size = sessions.size();
            for (int i = 0; i < size; i++) {
                this.sessions[i] = sessions.get(i);
            }
        }
    }

    /**
     * Short form: no token or headers, all three limits at zero, and secure false.
     */
    public StreamConfig(String name, List<Session> sessions, boolean enabled, SocketOptions socketOptions) {
        this(name, sessions, enabled, socketOptions, null, null, 0, 0, 0, false);
    }

    public String getName() {
        return name;
    }
}
