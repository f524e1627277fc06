// Stand-in for the Salesforce chat SDK, which no registry serves: hands the messages of the running session to its listeners.
package com.salesforce.android.chat.ui.internal.messaging;

import java.util.ArrayList;
import java.util.List;

public class MessageReceiver {
    public interface Listener {
        void onMessage(String text);
    }

    public final List<Listener> listeners = new ArrayList<>();
    /** The senders of the session, which hand the user's messages on. */
    public final List<MessageSender> senders = new ArrayList<>();
}
