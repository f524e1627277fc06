// Stand-in for the Salesforce chat SDK, which no registry serves: a running chat session.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatSessionState;

public interface ChatClient {
    void addSessionStateListener(SessionStateListener listener);

    /** Sends the chat request. */
    void requestChat();

    ChatSessionState getState();

    /** Ends the session; with notify false only the local side is closed. */
    void endSession(boolean notify);
}
