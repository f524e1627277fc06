/*
 * Guice module for the chat feature. It maps each incoming chat message class to the adapter that
 * handles it, lists the parsers that turn raw chat text into messages, and binds the adapter,
 * processor and factory types that those providers and ChatChannelItem need. The chat channel item
 * joins the set of channel items qualified with ChatChannels. The provider methods carry no scope
 * annotation, so each injection builds a new map and list.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.SessionClosedByTechEvent;
import com.mivilin.rescuesdk.api.session.event.SessionHoldEvent;
import com.mivilin.rescuesdk.api.session.event.SessionTransferEvent;
import com.mivilin.rescuesdk.api.session.event.TechConsoleClosedEvent;
import com.mivilin.rescuesdk.internal.chat.event.ChatReqLogFileEvent;
import com.mivilin.rescuesdk.internal.chat.messages.ChatProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.HoldMessage;
import com.mivilin.rescuesdk.internal.chat.messages.LegacyTypingMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ManualChatMessage;
import com.mivilin.rescuesdk.internal.chat.messages.NickMessage;
import com.mivilin.rescuesdk.internal.chat.messages.OptionsMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.QuitMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ReqLogFileMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ReqOneTimePermMessage;
import com.mivilin.rescuesdk.internal.chat.messages.SessionParameterMessage;
import com.mivilin.rescuesdk.internal.chat.messages.TechCloseMessage;
import com.mivilin.rescuesdk.internal.chat.messages.TransferMessage;
import com.mivilin.rescuesdk.internal.chat.messages.TypingMessage;
import com.mivilin.rescuesdk.internal.chat.messages.UrlMessage;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides bindings for chat messages.
 */
public class ChatModule extends AbstractModule {
    
    
    /**
     * Keys are message classes. ChatChannelItem merges this map over the sending adapters, so an
     * entry here wins for the same class.
     */
    @Provides
    public Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> provideAdapters(Session session,
                                                                                                             EventDispatcher dispatcher,
                                                                                                             MessageAdapter<? extends TypingMessage> typingMessageAdapter,
                                                                                                             MessageAdapter<? extends ChatProtocolMessage> chatMessageAdapter,
                                                                                                             MessageAdapter<? extends UrlMessage> UrlMessageAdapter) {
        final Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> adapters
                = new HashMap<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>>();
        // Each event-sender adapter is built around one event object created here with the
        // session, and that object is shared by every message of the class that reaches the
        // adapter.
        adapters.put(TransferMessage.class,
                     new EventSenderMessageAdapter(new SessionTransferEvent(session), dispatcher));
        adapters.put(QuitMessage.class, new EventSenderMessageAdapter(new SessionClosedByTechEvent(session), dispatcher));
        adapters.put(TypingMessage.class, typingMessageAdapter);
        // Legacy typing messages are mapped to a separate no-op adapter class rather than to the
        // typing adapter.
        adapters.put(LegacyTypingMessage.class, new NoOpMessageAdapter());
        adapters.put(HoldMessage.class, new EventSenderMessageAdapter(new SessionHoldEvent(session), dispatcher));
        adapters.put(TechCloseMessage.class, new EventSenderMessageAdapter(new TechConsoleClosedEvent(session),
                                                                           dispatcher));
        // The log-file request event takes no session, unlike the other events here.
        adapters.put(ReqLogFileMessage.class, new EventSenderMessageAdapter(new ChatReqLogFileEvent(),
                                                                            dispatcher));
        // The nick adapter is built on the dispatcher alone.
        adapters.put(NickMessage.class, new NickMessageAdapter(dispatcher));
        
        // The chat, URL and typing adapters arrive as injected parameters, resolved through the
        // bindings in configure.
        adapters.put(ChatProtocolMessage.class, chatMessageAdapter);
        adapters.put(UrlMessage.class, UrlMessageAdapter);
        
        return adapters;
    }
    
    @Override
    public void configure() {
        // Anonymous TypeLiteral subclasses keep the wildcard generic types, which plain class
        // literals cannot express. These bindings let the provider's adapter parameters resolve to
        // concrete classes.
        bind(new TypeLiteral<MessageAdapter<? extends TypingMessage>>() {
        }).to(TypingMessageAdapter.class);
        bind(new TypeLiteral<MessageAdapter<? extends ChatProtocolMessage>>() {
        }).to(ChatProtocolMessageAdapter.class);
        bind(new TypeLiteral<MessageAdapter<? extends UrlMessage>>() {
        }).to(UrlMessageAdapter.class);
        // The session parameter adapter is bound here but takes no entry in provideAdapters.
        bind(new TypeLiteral<MessageAdapter<? extends SessionParameterMessage>>() {
        }).to(SessionParameterMessageAdapter.class);
        // Adds ChatChannelItem to a set of VChannelItem bindings marked with the ChatChannels
        // qualifier; other modules can contribute to the same set.
        Multibinder.newSetBinder(binder(), VChannelItem.class, ChatChannels.class).addBinding().to(ChatChannelItem.class);
        // Untargeted binding, so Guice builds the processor from its own injectable constructor.
        bind(MessageProcessor.class);
        bind(SendingProtocolMessageAdapterFactory.class).to(SendingProtocolMessageAdapterFactoryImpl.class);
    }
    
    
    /**
     * Parsers are kept in list order. Chat, URL and session parameter messages contribute a nested
     * Header parser rather than a plain one.
     */
    @Provides
    public List<ProtocolMessageParser<? extends ProtocolMessage>> provideParsers() {
        List<ProtocolMessageParser<? extends ProtocolMessage>> parsers = new ArrayList<ProtocolMessageParser<? extends ProtocolMessage>>();
        parsers.add(new TransferMessage.Parser());
        parsers.add(new QuitMessage.Parser());
        // Some message types parsed here, such as one-time permission requests, options and manual
        // chat messages, have no entry in the adapter map above.
        parsers.add(new ReqOneTimePermMessage.Parser());
        parsers.add(new TypingMessage.Parser());
        parsers.add(new LegacyTypingMessage.Parser());
        parsers.add(new HoldMessage.Parser());
        parsers.add(new TechCloseMessage.Parser());
        parsers.add(new ReqLogFileMessage.Parser());
        parsers.add(new OptionsMessage.Parser());
        parsers.add(new NickMessage.Parser());
        parsers.add(new ChatProtocolMessage.Header.Parser());
        parsers.add(new UrlMessage.Header.Parser());
        parsers.add(new SessionParameterMessage.Header.Parser());
        parsers.add(new ManualChatMessage.Parser());
        return parsers;
    }
}
