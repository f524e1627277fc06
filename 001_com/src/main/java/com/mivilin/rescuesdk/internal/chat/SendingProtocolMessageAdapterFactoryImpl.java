/*
 * Builds the adapters that answer or react to incoming chat messages on one channel item. A fresh
 * map is made on each call, so adapters are never shared between channel items. Three message
 * classes are mapped: options, manual chat and session parameters.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.AndroidAppDefaultOptions;
import com.mivilin.rescuesdk.internal.chat.messages.ManualChatMessage;
import com.mivilin.rescuesdk.internal.chat.messages.OptionsMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.SessionParameterMessage;

import java.util.HashMap;
import java.util.Map;

class SendingProtocolMessageAdapterFactoryImpl implements SendingProtocolMessageAdapterFactory {

    private final EventDispatcher dispatcher;

    @Inject
    public SendingProtocolMessageAdapterFactoryImpl(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> createAdapters(ChatChannelItem chatItem) {
        Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> adapters = new HashMap<>();
        // The content of the options message is ignored; each one is answered by sending a new
        // AndroidAppDefaultOptions on the same channel item.
        adapters.put(OptionsMessage.class, (OptionsMessage msg) -> setDefaultOptions(chatItem, msg));
        adapters.put(ManualChatMessage.class, new ManualChatMessageAdapter(chatItem, dispatcher));
        adapters.put(SessionParameterMessage.class, new SessionParameterMessageAdapter(chatItem, dispatcher));
        return adapters;
    }

    /**
     * Static because it needs only its arguments; the msg parameter lets it match the adapter's
     * handle signature.
     */
    private static void setDefaultOptions(ChatChannelItem chatItem, OptionsMessage msg) {
        AndroidAppDefaultOptions options = new AndroidAppDefaultOptions();
        chatItem.send(options);
    }
}
