/*
 * Turns text into a typed message; MessageProcessor treats a null result as no match.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

public interface ProtocolMessageParser<T extends ProtocolMessage> {
    T parse(String msg);
}
