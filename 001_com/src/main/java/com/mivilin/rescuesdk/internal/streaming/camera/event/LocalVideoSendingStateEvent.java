package com.mivilin.rescuesdk.internal.streaming.camera.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * Parent class of the local video sending state events.
 */
@Deprecated
public class LocalVideoSendingStateEvent extends Event {
}
