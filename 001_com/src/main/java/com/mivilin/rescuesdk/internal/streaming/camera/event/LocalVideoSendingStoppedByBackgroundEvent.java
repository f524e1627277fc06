package com.mivilin.rescuesdk.internal.streaming.camera.event;

/**
 * Undeprecated internal event to stop sending local video when background activity occurs
 */
public class LocalVideoSendingStoppedByBackgroundEvent extends LocalVideoSendingStateEvent {
}
