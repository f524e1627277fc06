// Stand-in for the Salesforce chat SDK, which no registry serves: sends the user's input to the running session.
package com.salesforce.android.chat.ui.internal.messaging;

import com.salesforce.android.chat.core.ChatClient;

public class MessageSender {
    /** The running session, once started. */
    public ChatClient chatClient;
    /** Set once the session has been ended through the sender. */
    public boolean ended;
    public final MessageReceiver receiver;

    public MessageSender() {
        this.receiver = null;
    }

    public MessageSender(Builder builder, Object unused) {
        this.receiver = builder.receiver;
    }

    /** Leaves the session to run on while the feed is closed. */
    public void leaveSessionRunning() {
        ended = chatClient == null;
    }

    public static class Builder {
        public MessageReceiver receiver;
    }
}
