// Stand-in for the Salesforce chat SDK, which no registry serves: the chat feed's presenter: the running session, its sender, state and file transfer.
package com.salesforce.android.chat.ui.internal.chatfeed;

import android.app.Activity;

import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient;
import com.salesforce.android.chat.ui.internal.filetransfer.FileTransferManager;
import com.salesforce.android.chat.ui.internal.messaging.MessageSender;
import com.salesforce.android.chat.ui.internal.state.StateTracker;
import com.salesforce.android.service.common.utilities.threading.JobQueue;

public class ChatFeed implements ChatFeedPresenter {
    public final InternalChatUIClient a;
    public final MessageSender f;
    public final StateTracker g;
    public final FileTransferManager i;
    public final JobQueue q;
    /** The feed screen while it is shown. */
    public Activity r;

    public ChatFeed(InternalChatUIClient client) {
        this.a = client;
        this.f = client.messageSender;
        this.g = client.stateTracker;
        this.i = client.fileTransferManager;
        this.q = client.fileTransferManager != null ? client.fileTransferManager.e() : null;
    }

    @Override
    public void attachView(Activity feed) {
        r = feed;
    }

    @Override
    public void detachView() {
        r = null;
    }

    /** Ends the running session, then closes the chat. */
    public void c() {
        if (f.chatClient != null && !f.ended) {
            f.chatClient.endSession(true);
            f.ended = true;
        }
        a.close();
    }
}
