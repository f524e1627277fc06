/*
 * Builds, for one chat channel item, the map from each message class to its adapter.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

import java.util.Map;

interface SendingProtocolMessageAdapterFactory {
    Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> createAdapters(ChatChannelItem chatItem);
}
