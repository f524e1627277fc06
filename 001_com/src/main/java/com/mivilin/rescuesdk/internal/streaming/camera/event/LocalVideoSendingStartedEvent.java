package com.mivilin.rescuesdk.internal.streaming.camera.event;

/**
 * Undeprecated internal event to start sending local video
 */
public class LocalVideoSendingStartedEvent extends LocalVideoSendingStateEvent {
}
