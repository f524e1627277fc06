/*
 * Empty Event subclass that serves as the shared base type for both session connection events.
 */
package com.mivilin.rescuesdk.internal.streaming.media.event;

import com.mivilin.rescuesdk.api.event.Event;

public class MediaSessionConnectionEvent extends Event {
}
