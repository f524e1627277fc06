/*
 * Empty subclass of MediaSessionConnectionEvent; carrying no state, it is distinguished only by
 * type.
 */
package com.mivilin.rescuesdk.internal.streaming.media.event;

public class MediaSessionClosedEvent extends MediaSessionConnectionEvent {
}
