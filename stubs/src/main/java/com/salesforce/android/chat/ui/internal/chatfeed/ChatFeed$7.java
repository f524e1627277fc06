// Stand-in for the Salesforce chat SDK, which no registry serves: sends the photo the camera took.
package com.salesforce.android.chat.ui.internal.chatfeed;

import android.util.Log;

public class ChatFeed$7 implements Runnable {
    private final ChatFeed feed;

    public ChatFeed$7(ChatFeed feed) {
        this.feed = feed;
    }

    @Override
    public void run() {
        if (feed.fileTransferManager.b.c == null) {
            return;
        }
        try {
            feed.fileTransferManager.a(feed.fileTransferManager.b.c);
        } catch (Exception e) {
            Log.w("ChatFeed", "Photo not sent: " + e.getMessage());
        }
    }
}
