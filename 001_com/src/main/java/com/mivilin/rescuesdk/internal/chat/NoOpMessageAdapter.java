/*
 * Accepts any protocol message and does nothing; because MessageProcessor counts any found adapter
 * as handled, mapping a class here keeps it from being logged as unhandled.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

public class NoOpMessageAdapter implements MessageAdapter<ProtocolMessage> {

    public NoOpMessageAdapter() {
    }

    @Override
    public void handle(ProtocolMessage msg) {
    }
}
