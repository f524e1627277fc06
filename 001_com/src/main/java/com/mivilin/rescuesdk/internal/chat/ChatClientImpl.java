/*
 * Client-side chat API over a ChatConnection. Text messages are wrapped as chat protocol messages
 * and echoed locally as events, and typing notices are rate-limited by an uptime clock. A
 * connected flag is set on creation and cleared when a ChatDisconnectedEvent is delivered; after
 * that, both sendMessage and sendTyping throw IllegalStateException.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.api.chat.ChatClient;
import com.mivilin.rescuesdk.api.chat.event.ChatDisconnectedEvent;
import com.mivilin.rescuesdk.api.chat.event.LocalChatMessageEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.chat.messages.ChatProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.TypingMessage;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;
import com.mivilin.rescuesdk.internal.util.log.LogFormatter;
import com.mivilin.rescuesdk.internal.util.system.SystemClockWrapper;

import org.slf4j.Logger;

/**
 * Implementation of {@link com.mivilin.rescuesdk.api.chat.ChatClient ChatClient}.
 */
public final class ChatClientImpl implements ChatClient {
    public static final int SEND_TYPING_INTERVAL_MS = 2000;
    
    private final Logger logger = ExternalLoggerFactory.getClassLogger(ChatClientImpl.class);
    private final ChatConnection connection;
    private final EventDispatcher eventDispatcher;
    private final SystemClockWrapper clock;
    private boolean connected;
    /**
     * Uptime in milliseconds of the last typing notice sent. It starts at 0, so the first notice
     * goes out only once uptime is at least 2000.
     */
    private long lastTypingTime;
    
    
    /**
     * Generates a new instance and initializes internal state.
     */
    public ChatClientImpl(ChatConnection connection, EventDispatcher eventDispatcher, SystemClockWrapper clock) {
        this.connection = connection;
        this.eventDispatcher = eventDispatcher;
        this.clock = clock;
        connected = true;
    }
    
    private void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("This ChatClient instance is not in a state to perform this operation");
        }
    }
    
    @Subscribe
    public void onChatDisconnected(ChatDisconnectedEvent ignored) {
        connected = false;
    }
    
    /**
     * Sends <b>message</b> to remote.
     *
     * @param message about to be sent
     */
    @Override
    public void sendMessage(final String message) {
        logger.debug(LogFormatter.formatInvocation(this, "ChatClient.sendMessage(message = " + message + ")"));
        // The state check comes before the empty-string test, so even an empty message throws
        // after a disconnect.
        checkConnected();
        // don't send empty chat messages
        if (!"".equals(message)) {
            this.connection.send(new ChatProtocolMessage(message));
            // notify local session listener
            LocalChatMessageEvent event = new LocalChatMessageEvent(message);
            // The local event fires only after the message was handed to the connection.
            eventDispatcher.dispatch(event);
        }
    }
    
    /**
     * Changes the typing state of the remote.
     */
    @Override
    public void sendTyping() {
        logger.debug(LogFormatter.formatInvocation(this, "ChatClient.sendTyping()"));
        checkConnected();
        final long currentTime = clock.getUptimeMillis();
        // Example: a notice was sent at 5000 ms; a call at 6500 is dropped (1500 < 2000), and a
        // call at 7000 sends and moves the mark. Dropped calls leave lastTypingTime unchanged.
        if (currentTime - lastTypingTime >= SEND_TYPING_INTERVAL_MS) {
            lastTypingTime = currentTime;
            connection.send(new TypingMessage());
        }
    }
}
