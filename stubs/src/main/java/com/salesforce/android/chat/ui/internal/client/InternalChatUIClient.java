// Stand-in for the Salesforce chat SDK, which no registry serves: starts a chat session and its feed screen, minimizes and closes them.
package com.salesforce.android.chat.ui.internal.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.salesforce.android.chat.core.ChatClient;
import com.salesforce.android.chat.core.ChatCore;
import com.salesforce.android.chat.ui.ChatUIClient;
import com.salesforce.android.chat.ui.ChatUIConfiguration;
import com.salesforce.android.chat.ui.internal.chatfeed.ChatFeed;
import com.salesforce.android.chat.ui.internal.filetransfer.FileTransferManager;
import com.salesforce.android.chat.ui.internal.linkpreview.ChatAppLinkClickListener;
import com.salesforce.android.chat.ui.internal.linkpreview.KnowledgeArticleClickListenerWrapper;
import com.salesforce.android.chat.ui.internal.linkpreview.KnowledgeArticleDataProviderWrapper;
import com.salesforce.android.chat.ui.internal.messaging.MessageReceiver;
import com.salesforce.android.chat.ui.internal.messaging.MessageSender;
import com.salesforce.android.chat.ui.internal.minimize.ViewStateTracker;
import com.salesforce.android.chat.ui.internal.notification.ChatNotificationManager;
import com.salesforce.android.chat.ui.internal.prechat.PreChatTracker;
import com.salesforce.android.chat.ui.internal.presenter.PresenterManager;
import com.salesforce.android.chat.ui.internal.state.AvatarCache;
import com.salesforce.android.chat.ui.internal.state.StateTracker;
import com.salesforce.android.chat.ui.internal.view.ViewFactory;
import com.salesforce.android.service.common.utilities.activity.ActivityTracker;
import com.salesforce.android.service.common.utilities.control.BasicAsync;
import com.salesforce.android.service.common.utilities.internal.android.BackgroundTracker;
import com.salesforce.android.service.common.utilities.internal.android.IntentFactory;

public class InternalChatUIClient implements ChatUIClient {
    /** The feed screen's class, in the app that holds it. */
    public static final String FEED_ACTIVITY = "com.salesforce.android.chat.ui.internal.chatfeed.ChatFeedActivity";
    private static InternalChatUIClient current;

    public final Context a;
    public final ChatCore b;
    public final ChatUIConfiguration c;
    public final IntentFactory k_2;
    public final StateTracker e;
    public final AvatarCache f;
    public final MessageReceiver g;
    public final MessageSender h;
    public final PresenterManager i;
    public final ViewFactory j;
    public final ActivityTracker k;
    public final ViewStateTracker l;
    public final ChatNotificationManager m;
    public final FileTransferManager n;
    public final PreChatTracker o;
    public final BackgroundTracker p;
    public final KnowledgeArticleDataProviderWrapper q;
    public final KnowledgeArticleClickListenerWrapper r;
    public final ChatAppLinkClickListener s;

    public InternalChatUIClient(Builder builder) {
        this(builder, null);
    }

    public InternalChatUIClient(Builder builder, Object unused) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.k_2 = builder.d;
        this.e = builder.e;
        this.f = builder.f;
        this.g = builder.g;
        this.h = builder.h;
        this.i = builder.i.build(this);
        this.j = builder.j.a();
        this.k = builder.k;
        this.l = builder.l.a();
        this.m = builder.m;
        this.n = builder.n;
        this.o = builder.o.a();
        this.p = builder.p;
        this.q = builder.q;
        this.r = builder.r;
        this.s = builder.s;
    }

    /** The client whose session runs, or null. */
    public static InternalChatUIClient getInstance() {
        return current;
    }

    /** Starts a session and opens the feed screen; the result is the session's client. */
    @Override
    public BasicAsync<ChatClient> startChat(Context context) {
        current = this;
        BasicAsync<ChatClient> session = b.startSession(a);
        session.addResultHandler((operation, client) -> {
            h.chatClient = client;
            h.ended = false;
            client.addSessionStateListener(e);
            client.requestChat();
            l.a = c.startMinimized;
            if (!c.startMinimized) {
                Intent intent = k_2.a(context, FEED_ACTIVITY);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
        return session;
    }

    /** Minimizes the chat: the feed screen closes and the session runs on. */
    public void minimize() {
        l.a = true;
        ChatFeed feed = (ChatFeed) i.getPresenter(PresenterManager.CHAT_FEED);
        if (feed.r != null && !feed.r.isFinishing()) {
            feed.r.finish();
        }
    }

    /** Closes the chat: the feed screen closes and the client is let go. */
    public void close() {
        minimize();
        l.a = false;
        if (current == this) {
            current = null;
        }
    }

    public static class Builder {
        public Context a;
        public ChatCore b;
        public ChatUIConfiguration c;
        public IntentFactory d;
        public StateTracker e;
        public AvatarCache f;
        public MessageReceiver g;
        public MessageSender h;
        public PresenterManager.Builder i;
        public ViewFactory.Builder j;
        public ActivityTracker k;
        public ViewStateTracker.Builder l;
        public ChatNotificationManager m;
        public FileTransferManager n;
        public PreChatTracker.Builder o;
        public BackgroundTracker p;
        public KnowledgeArticleDataProviderWrapper q;
        public KnowledgeArticleClickListenerWrapper r;
        public ChatAppLinkClickListener s;
    }
}
