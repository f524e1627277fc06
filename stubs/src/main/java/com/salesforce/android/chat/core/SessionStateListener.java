// Stand-in for the Salesforce chat SDK, which no registry serves: hears a chat session's state changes.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatSessionState;

public interface SessionStateListener {
    void onSessionStateChanged(ChatSessionState state);
}
