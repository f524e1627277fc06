// Stand-in for the Salesforce chat SDK, which no registry serves: what the chat feed screen holds
// (it names the screen's class, so it stands in stubs/app/java, which the app module compiles).
package com.salesforce.android.chat.ui.internal.chatfeed;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient;
import com.salesforce.android.chat.ui.internal.presenter.PresenterManager;

public class ChatFeedActivityDelegate {
    public final ChatFeedActivity a;
    public final ChatFeedViewBinder.Builder b;
    /** The presenters of the running chat; null when no chat was started. */
    public final PresenterManager d;
    public ChatFeedViewBinder e;
    public RecyclerView f;

    public ChatFeedActivityDelegate(Builder builder) {
        this.a = builder.a;
        this.b = builder.b;
        InternalChatUIClient client = InternalChatUIClient.getInstance();
        this.d = builder.c != null ? builder.c : (client != null ? client.presenterManager : null);
    }

    public static class Builder {
        public ChatFeedActivity a;
        public ChatFeedViewBinder.Builder b;
        public PresenterManager c;
    }
}
