package com.mivilin.rescuesdk.internal.streaming.camera.event;

/**
 * Undeprecated internal event to stop sending local video
 */
public class LocalVideoSendingStoppedEvent extends LocalVideoSendingStateEvent {
}
