// Stand-in for the Salesforce chat SDK, which no registry serves: sends the image the user picked.
package com.salesforce.android.chat.ui.internal.chatfeed;

import android.net.Uri;
import android.util.Log;

public class ChatFeed$6 implements Runnable {
    private final ChatFeed feed;
    private final Uri image;

    public ChatFeed$6(ChatFeed feed, Uri image) {
        this.feed = feed;
        this.image = image;
    }

    @Override
    public void run() {
        try {
            feed.fileTransferManager.a(image);
        } catch (Exception e) {
            Log.w("ChatFeed", "Image not sent: " + e.getMessage());
        }
    }
}
