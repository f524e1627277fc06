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

    public final Context context;
    public final ChatCore chatCore;
    public final ChatUIConfiguration configuration;
    public final IntentFactory intentFactory;
    public final StateTracker stateTracker;
    public final AvatarCache avatarCache;
    public final MessageReceiver messageReceiver;
    public final MessageSender messageSender;
    public final PresenterManager presenterManager;
    public final ViewFactory viewFactory;
    public final ActivityTracker activityTracker;
    public final ViewStateTracker viewStateTracker;
    public final ChatNotificationManager notificationManager;
    public final FileTransferManager fileTransferManager;
    public final PreChatTracker preChatTracker;
    public final BackgroundTracker backgroundTracker;
    public final KnowledgeArticleDataProviderWrapper knowledgeArticleDataProvider;
    public final KnowledgeArticleClickListenerWrapper knowledgeArticleClickListener;
    public final ChatAppLinkClickListener appLinkClickListener;

    public InternalChatUIClient(Builder builder) {
        this(builder, null);
    }

    public InternalChatUIClient(Builder builder, Object unused) {
        this.context = builder.a;
        this.chatCore = builder.b;
        this.configuration = builder.c;
        this.intentFactory = builder.d;
        this.stateTracker = builder.e;
        this.avatarCache = builder.f;
        this.messageReceiver = builder.g;
        this.messageSender = builder.h;
        this.presenterManager = builder.i.build(this);
        this.viewFactory = builder.j.a();
        this.activityTracker = builder.k;
        this.viewStateTracker = builder.l.build();
        this.notificationManager = builder.m;
        this.fileTransferManager = builder.n;
        this.preChatTracker = builder.o.a();
        this.backgroundTracker = builder.p;
        this.knowledgeArticleDataProvider = builder.q;
        this.knowledgeArticleClickListener = builder.r;
        this.appLinkClickListener = builder.s;
    }

    /** The client whose session runs, or null. */
    public static InternalChatUIClient getInstance() {
        return current;
    }

    /** Starts a session and opens the feed screen; the result is the session's client. */
    @Override
    public BasicAsync<ChatClient> startChat(Context context) {
        current = this;
        BasicAsync<ChatClient> session = chatCore.startSession(this.context);
        session.addResultHandler((operation, client) -> {
            messageSender.chatClient = client;
            messageSender.ended = false;
            client.addSessionStateListener(stateTracker);
            client.requestChat();
            viewStateTracker.minimized = configuration.startMinimized;
            if (!configuration.startMinimized) {
                Intent intent = intentFactory.a(context, FEED_ACTIVITY);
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
        viewStateTracker.minimized = true;
        ChatFeed feed = (ChatFeed) presenterManager.getPresenter(PresenterManager.CHAT_FEED);
        if (feed.feedActivity != null && !feed.feedActivity.isFinishing()) {
            feed.feedActivity.finish();
        }
    }

    /** Closes the chat: the feed screen closes and the client is let go. */
    public void close() {
        minimize();
        viewStateTracker.minimized = false;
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
