// Stand-in for the Salesforce chat SDK, which no registry serves: the chat screens of one configuration, and the builder of their client.
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient;

public class ChatUI {
    public final ChatUIConfiguration configuration;
    public final InternalChatUIClient.Builder clientBuilder = new InternalChatUIClient.Builder();

    public ChatUI(ChatUIConfiguration configuration) {
        this.configuration = configuration;
    }
}
