package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.internal.chat.event.ChatEvent;

/**
 * Event to signal that the remote technician has started typing.
 */
public final class TechnicianTypingEvent extends ChatEvent {
}
