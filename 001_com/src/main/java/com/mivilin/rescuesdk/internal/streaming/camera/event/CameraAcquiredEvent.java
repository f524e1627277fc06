package com.mivilin.rescuesdk.internal.streaming.camera.event;

/**
 * Camera acquired internal event
 */
public class CameraAcquiredEvent extends CameraStateEvent {
}
