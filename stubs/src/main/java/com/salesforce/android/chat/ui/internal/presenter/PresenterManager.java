// Stand-in for the Salesforce chat SDK, which no registry serves: the presenters of the chat screens, one of each kind.
package com.salesforce.android.chat.ui.internal.presenter;

import android.util.SparseArray;

import com.salesforce.android.chat.ui.internal.chatfeed.ChatFeed;
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient;

public class PresenterManager {
    /** The chat feed's kind. */
    public static final int CHAT_FEED = 1;
    private final InternalChatUIClient client;
    private final SparseArray<Object> presenters = new SparseArray<>();

    PresenterManager(InternalChatUIClient client) {
        this.client = client;
    }

    /** The presenter of the kind, made on first use; null for a kind there is none of. */
    public Object getPresenter(int kind) {
        Object presenter = presenters.get(kind);
        if (presenter == null && kind == CHAT_FEED) {
            presenter = new ChatFeed(client);
            presenters.put(kind, presenter);
        }
        return presenter;
    }

    public static class Builder {
        public PresenterManager build(InternalChatUIClient client) {
            return new PresenterManager(client);
        }
    }
}
