/*
 * Channel item that takes raw chat-action bytes and passes them to a MessageProcessor. The
 * constructor configures that processor to parse REQ requests and route them to a dispatcher bound
 * to this item. Because registration happens in the constructor, the dispatcher receives this item
 * before construction finishes.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.chat.MessageProcessor;
import com.mivilin.rescuesdk.internal.comm.VChannelItemImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActionChannelItem extends VChannelItemImpl {
    private static final int PRIORITY = 3;
    private final MessageProcessor processor;
    private final ChatActionMessageDispatcher.Factory dispatcherFactory;

    @Inject
    public ChatActionChannelItem(MessageProcessor processor, ChatActionMessageDispatcher.Factory dispatcherFactory) {
        // Passes true and priority 3 to the base channel item.
        super(true, PRIORITY);
        this.processor = processor;
        this.dispatcherFactory = dispatcherFactory;

        registerMessages(processor);
    }

    private void registerMessages(MessageProcessor processor) {
        List parsers = new ArrayList<>();
        Map adapters = new HashMap<>();

        parsers.add(new ChatActionRequestMessage.Parser());
        // The dispatcher is bound to this item, so the replies it writes go back over the same
        // channel.
        adapters.put(ChatActionRequestMessage.class, dispatcherFactory.create(this));

        // Replaces the processor's adapters and parsers with just these two, one per list.
        processor.setAdapters(adapters);
        processor.setParsers(parsers);
    }

    @Override
    public void onReceive(byte[] message) {
        // Every incoming message goes to the processor, which parses it and calls the matching
        // adapter.
        processor.receive(message);
    }
}
