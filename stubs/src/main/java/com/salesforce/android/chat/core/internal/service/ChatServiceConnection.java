// Stand-in for the Salesforce chat SDK, which no registry serves: opens chat sessions from a configuration handed over in serialized form; each session logs its states through the app's Live Agent logging service, bound while the session runs.
package com.salesforce.android.chat.core.internal.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.internal.client.InternalChatClient;
import com.salesforce.android.chat.core.model.ChatSessionState;
import com.salesforce.android.service.common.liveagentlogging.LiveAgentLoggingConfiguration;
import com.salesforce.android.service.common.liveagentlogging.event.BaseEvent;
import com.salesforce.android.service.common.liveagentlogging.internal.InternalLiveAgentLoggingSession;
import com.salesforce.android.service.common.liveagentlogging.internal.service.LiveAgentLoggingServiceBinder;
import com.salesforce.android.service.common.utilities.internal.android.IntentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChatServiceConnection {
    /** The logging service, and the extra that its configuration goes in. */
    public static final String LOGGING_SERVICE =
            "com.salesforce.android.service.common.liveagentlogging.internal.service.LiveAgentLoggingService";
    public static final String LOGGING_CONFIGURATION =
            "com.salesforce.android.service.common.liveagentlogging.LiveAgentLoggingConfiguration";
    /** How often, in milliseconds, the logging service sends the events of a session. */
    static final long LOGGING_PERIOD_MS = 30_000;

    private final InternalChatClient.Builder clientBuilder;
    private final IntentFactory intentFactory;
    private final ChatConfigurationSerializer serializer;

    public ChatServiceConnection(InternalChatClient.Builder clientBuilder, IntentFactory intentFactory,
                                 ChatConfigurationSerializer serializer, Object unused) {
        this.clientBuilder = clientBuilder;
        this.intentFactory = intentFactory;
        this.serializer = serializer;
    }

    public InternalChatClient a(Context context, ChatConfiguration configuration) {
        ChatConfiguration received = serializer.b(serializer.a(configuration));
        InternalChatClient client = clientBuilder.a(received);
        Context app = context.getApplicationContext();
        Intent logging = intentFactory.a(app, LOGGING_SERVICE).putExtra(LOGGING_CONFIGURATION,
                new LiveAgentLoggingConfiguration(Collections.singletonList(received.d), LOGGING_PERIOD_MS));
        SessionLogger logger = new SessionLogger(app);
        if (app.bindService(logging, logger, Context.BIND_AUTO_CREATE)) {
            client.addSessionStateListener(logger);
        }
        return client;
    }

    /** Logs each state of one session, and lets the logging service go once the session has ended. */
    static final class SessionLogger implements SessionStateListener, ServiceConnection {
        private final Context context;
        private final List<BaseEvent> waiting = new ArrayList<>();
        private InternalLiveAgentLoggingSession session;
        private boolean ended;

        SessionLogger(Context context) {
            this.context = context;
        }

        @Override
        public void onSessionStateChanged(ChatSessionState state) {
            BaseEvent event = new BaseEvent(state.name(), new Date());
            if (session != null) {
                session.addEvent(event);
            } else {
                waiting.add(event);
            }
            if (state == ChatSessionState.Disconnected) {
                ended = true;
                if (session != null) {
                    context.unbindService(this);
                }
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof LiveAgentLoggingServiceBinder)) {
                return;
            }
            session = ((LiveAgentLoggingServiceBinder) binder).a;
            for (BaseEvent event : waiting) {
                session.addEvent(event);
            }
            waiting.clear();
            if (ended) {
                context.unbindService(this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            session = null;
        }
    }

    public static class Builder {
        public InternalChatClient.Builder a;
        public IntentFactory b;
        public ChatConfigurationSerializer c;

        public ChatServiceConnection a() {
            if (a == null) {
                a = new InternalChatClient.Builder();
            }
            if (b == null) {
                b = new IntentFactory();
            }
            if (c == null) {
                c = new ChatConfigurationSerializer();
            }
            return new ChatServiceConnection(a, b, c, null);
        }
    }
}
