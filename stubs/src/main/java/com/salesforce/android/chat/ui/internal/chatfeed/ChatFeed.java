// Stand-in for the Salesforce chat SDK, which no registry serves: the chat feed's presenter: the running session, its sender, state and file transfer.
package com.salesforce.android.chat.ui.internal.chatfeed;

import android.app.Activity;

import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient;
import com.salesforce.android.chat.ui.internal.filetransfer.FileTransferManager;
import com.salesforce.android.chat.ui.internal.messaging.MessageSender;
import com.salesforce.android.chat.ui.internal.state.StateTracker;
import com.salesforce.android.service.common.utilities.threading.JobQueue;

public class ChatFeed implements ChatFeedPresenter {
    public final InternalChatUIClient client;
    public final MessageSender messageSender;
    public final StateTracker stateTracker;
    public final FileTransferManager fileTransferManager;
    public final JobQueue jobQueue;
    /** The feed screen while it is shown. */
    public Activity feedActivity;

    public ChatFeed(InternalChatUIClient client) {
        this.client = client;
        this.messageSender = client.messageSender;
        this.stateTracker = client.stateTracker;
        this.fileTransferManager = client.fileTransferManager;
        this.jobQueue = client.fileTransferManager != null ? client.fileTransferManager.e() : null;
    }

    @Override
    public void attachView(Activity feed) {
        feedActivity = feed;
    }

    @Override
    public void detachView() {
        feedActivity = null;
    }

    /** Ends the running session, then closes the chat. */
    public void endChat() {
        if (messageSender.chatClient != null && !messageSender.ended) {
            messageSender.chatClient.endSession(true);
            messageSender.ended = true;
        }
        client.close();
    }
}
