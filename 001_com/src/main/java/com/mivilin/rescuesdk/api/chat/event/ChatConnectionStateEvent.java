package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.api.event.StringNotAvailable;
import com.mivilin.rescuesdk.internal.chat.event.ChatEvent;

/**
 * Event that signals the change of the state of the chat connection.
 */
@StringNotAvailable
public class ChatConnectionStateEvent extends ChatEvent {
}
