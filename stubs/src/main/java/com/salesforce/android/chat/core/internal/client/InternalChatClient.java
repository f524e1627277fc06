// Stand-in for the Salesforce chat SDK, which no registry serves: a chat session that goes through the states in order; no agent service is reached, so it waits in the queue until ended.
package com.salesforce.android.chat.core.internal.client;

import com.salesforce.android.chat.core.ChatClient;
import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatSessionState;

import java.util.ArrayList;
import java.util.List;

public class InternalChatClient implements ChatClient {
    public final ChatConfiguration a;
    private final List<SessionStateListener> listeners = new ArrayList<>();
    private ChatSessionState state = ChatSessionState.Ready;

    InternalChatClient(ChatConfiguration configuration) {
        this.a = configuration;
    }

    /** Sends the request: Verification, Initializing, Connecting, then InQueue until an agent joins. */
    @Override
    public void requestChat() {
        if (state != ChatSessionState.Ready) {
            return;
        }
        moveTo(ChatSessionState.Verification);
        moveTo(ChatSessionState.Initializing);
        moveTo(ChatSessionState.Connecting);
        moveTo(ChatSessionState.InQueue);
    }

    private void moveTo(ChatSessionState next) {
        state = next;
        for (SessionStateListener listener : new ArrayList<>(listeners)) {
            listener.onSessionStateChanged(next);
        }
    }

    @Override
    public void addSessionStateListener(SessionStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public ChatSessionState getState() {
        return state;
    }

    @Override
    public void endSession(boolean notify) {
        if (state == ChatSessionState.Disconnected) {
            return;
        }
        if (notify) {
            moveTo(ChatSessionState.Ending);
        }
        moveTo(ChatSessionState.Disconnected);
        listeners.clear();
    }

    public static class Builder {
        public InternalChatClient a(ChatConfiguration configuration) {
            return new InternalChatClient(configuration);
        }
    }
}
