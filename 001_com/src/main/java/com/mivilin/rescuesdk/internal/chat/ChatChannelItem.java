/*
 * Chat channel of type 2 on the virtual channel layer. Outgoing protocol messages are serialized
 * and written through the inherited sendFormatted, and incoming bytes go to a MessageProcessor.
 * The constructor configures that processor once with every adapter and parser, including sending
 * adapters built with this item as their ChatConnection. Attaching to a channel pushes a fixed
 * sequence of startup messages to the peer and then announces the connection on the event bus.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.event.ChatChannelConnectedEvent;
import com.mivilin.rescuesdk.internal.chat.messages.AndroidAppDefaultOptions;
import com.mivilin.rescuesdk.internal.chat.messages.AppletParameterMessage;
import com.mivilin.rescuesdk.internal.chat.messages.IsAdminMessage;
import com.mivilin.rescuesdk.internal.chat.messages.LoginAsAdminReply;
import com.mivilin.rescuesdk.internal.chat.messages.OsVersionMessage;
import com.mivilin.rescuesdk.internal.chat.messages.PermissionStateMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.comm.VChannel;
import com.mivilin.rescuesdk.internal.comm.VChannelItemImpl;
import com.mivilin.rescuesdk.internal.session.FeatureMapWithDisabledUnsupportedFeatures;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * ChatChannelItem offers chat related actions.
 */
public class ChatChannelItem extends VChannelItemImpl implements ChatConnection {
    
    public static final int CHANNEL_TYPE = 2;
    
    private final Logger logger = InternalLoggerFactory.getClassLogger(this.getClass());
    private final EventDispatcher dispatcher;
    private final Provider<OsVersionMessage> osVersionProvider;
    private final Provider<Map<String, String>> featureMapProvider;
    private final MessageProcessor messageProcessor;
    private final Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> adapters;
    private final List<ProtocolMessageParser<? extends ProtocolMessage>> parsers;
    private final SendingProtocolMessageAdapterFactory sendingAdapterFactory;
    
    @Inject
    public ChatChannelItem(final EventDispatcher dispatcher,
                           final Provider<OsVersionMessage> osVersionProvider,
                           @FeatureMapWithDisabledUnsupportedFeatures final Provider<Map<String, String>> appletParamsProvider,
                           final MessageProcessor messageProcessor,
                           final Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> adapters,
                           final List<ProtocolMessageParser<? extends ProtocolMessage>> parsers,
                           SendingProtocolMessageAdapterFactory sendingAdapterFactory) {
        super(false, CHANNEL_TYPE);
        
        this.dispatcher = dispatcher;
        this.osVersionProvider = osVersionProvider;
        this.featureMapProvider = appletParamsProvider;
        this.messageProcessor = messageProcessor;
        this.adapters = adapters;
        this.parsers = parsers;
        this.sendingAdapterFactory = sendingAdapterFactory;
        // Runs last in the constructor because it reads sendingAdapterFactory, adapters, parsers
        // and messageProcessor and passes this to the factory. Calling it before those assignments
        // would hit null fields.
        this.initMessageAdapters();
    }
    
    /**
     * Sends login messages when a new client attached.
     */
    private void sendLoginMessages() {
        // The OS version message is fetched from its provider on every call rather than kept in a
        // field.
        send(osVersionProvider.get());
        send(new AndroidAppDefaultOptions());
        send(new IsAdminMessage());
        send(new LoginAsAdminReply());
    }
    
    private void sendPermissionState() {
        send(new PermissionStateMessage());
    }
    
    private void initMessageAdapters() {
        final Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> allAdapters
                = new HashMap<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>>();
        // Sending adapters go in first, so an injected adapter registered for the same message
        // class replaces the sending one in the merged map.
        allAdapters.putAll(sendingAdapterFactory.createAdapters(this));
        allAdapters.putAll(adapters);
        // The processor gets the merged copy, so later changes to the injected adapter map do not
        // reach it.
        this.messageProcessor.setAdapters(allAdapters);
        this.messageProcessor.setParsers(parsers);
    }
    
    /**
     * Sends <b>messages</b> to client.
     *
     * @param message is a {@link ProtocolMessage} to send
     */
    @Override
    public void send(final ProtocolMessage message) {
        this.sendFormatted(message.serialize());
    }
    
    /**
     * Receives data (bytes) using the messageProcessor
     */
    @Override
    public void onReceive(final byte[] data) {
        messageProcessor.receive(data);
    }
    
    /**
     * Opens a Chat channel and sends initial messages to the connected client.
     */
    @Override
    public void attach(final VChannel channel) {
        // The base attach runs before any message is sent on the new channel.
        super.attach(channel);
        
        // Order on attach: permission state, applet parameters from the current feature map, then
        // the login messages. ChatChannelConnectedEvent is dispatched last, so listeners hear of
        // the connection only after all startup messages were handed to send.
        sendPermissionState();
        send(new AppletParameterMessage(featureMapProvider.get()));
        sendLoginMessages();
        dispatcher.dispatch(new ChatChannelConnectedEvent(this));
    }
}
