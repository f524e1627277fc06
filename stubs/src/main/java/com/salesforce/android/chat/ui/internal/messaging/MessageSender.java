// Stand-in for the Salesforce chat SDK, which no registry serves: sends the user's input to the running session.
package com.salesforce.android.chat.ui.internal.messaging;

import com.salesforce.android.chat.core.ChatClient;

public class MessageSender {
    /** The running session, once started. */
    public ChatClient a;
    /** Set once the session has been ended through the sender. */
    public boolean b;
    public final MessageReceiver c_2;

    public MessageSender() {
        this.c_2 = null;
    }

    public MessageSender(Builder builder, Object unused) {
        this.c_2 = builder.a;
    }

    /** Leaves the session to run on while the feed is closed. */
    public void c() {
        b = a == null;
    }

    public static class Builder {
        public MessageReceiver a;
    }
}
