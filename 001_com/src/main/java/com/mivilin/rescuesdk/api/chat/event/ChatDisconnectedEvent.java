package com.mivilin.rescuesdk.api.chat.event;

/**
 * Event to signal that the chat was disconnected; its client can no longer send.
 */
public final class ChatDisconnectedEvent extends ChatConnectionStateEvent {
}
