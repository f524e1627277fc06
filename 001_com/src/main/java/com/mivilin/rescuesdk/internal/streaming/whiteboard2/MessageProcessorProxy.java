/*
 * Adapts a MessageProcessor to the DataChannelMessageListener interface by passing each received
 * string message unchanged to the processor given at construction.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import com.mivilin.rescuesdk.internal.streaming.comm.datachannel.MessageProcessor;
import com.mivilin.rescuesdk.internal.streaming.media.DataChannelMessageListener;

public class MessageProcessorProxy implements DataChannelMessageListener {

    private MessageProcessor processor;

    public MessageProcessorProxy(final MessageProcessor processor){
        this.processor = processor;
    }

    @Override
    public void onMessage(final String s) {
        processor.onMessage(s);
    }

}
