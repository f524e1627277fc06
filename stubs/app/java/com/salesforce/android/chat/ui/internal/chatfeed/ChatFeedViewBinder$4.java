// Stand-in for the Salesforce chat SDK, which no registry serves: ends the chat once the user
// confirms it.
package com.salesforce.android.chat.ui.internal.chatfeed;

import android.content.DialogInterface;

public class ChatFeedViewBinder$4 implements DialogInterface.OnClickListener {
    private final ChatFeedViewBinder binder;

    public ChatFeedViewBinder$4(ChatFeedViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (binder.b != null) {
            ((ChatFeed) binder.b).endChat();
        }
    }
}
