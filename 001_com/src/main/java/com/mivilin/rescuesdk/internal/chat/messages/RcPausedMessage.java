package com.mivilin.rescuesdk.internal.chat.messages;

import java.util.Locale;

/** Pauses or unpauses (depending on the appearance of 0 or 1) the remote control. */
public class RcPausedMessage implements ProtocolMessage {
    boolean paused;
    public RcPausedMessage(boolean paused) {
        this.paused = paused;
    }

    @Override
    public String serialize() {
        // Example: paused gives "RCRVPAUSED:1\n", unpaused gives "RCRVPAUSED:0\n".
        return String.format(Locale.US, "RCRVPAUSED:%d\n", paused ? 1 : 0);
    }

    public boolean getPaused() {
        return paused;
    }
}
