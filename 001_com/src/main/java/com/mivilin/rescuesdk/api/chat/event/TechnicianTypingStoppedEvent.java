package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.api.event.StringNotAvailable;
import com.mivilin.rescuesdk.internal.chat.event.ChatEvent;

/**
 * Event to signal that the technician stopped typing.
 */
@StringNotAvailable
public final class TechnicianTypingStoppedEvent extends ChatEvent {
}
