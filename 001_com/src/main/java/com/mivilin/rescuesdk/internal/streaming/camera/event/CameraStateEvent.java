package com.mivilin.rescuesdk.internal.streaming.camera.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * Parent class for CameraAcquiredEvent and CameraReleasedEvent.
 */
public class CameraStateEvent extends Event {
}
