// Stand-in for the Salesforce chat SDK, which no registry serves: the state the running session last reported.
package com.salesforce.android.chat.ui.internal.state;

import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatSessionState;

public class StateTracker implements SessionStateListener {
    public ChatSessionState state = ChatSessionState.Ready;

    @Override
    public void onSessionStateChanged(ChatSessionState state) {
        this.state = state;
    }
}
