package com.mivilin.rescuesdk.internal.streaming.camera.event;

/**
 * Camera released internal event
 */
public class CameraReleasedEvent extends CameraStateEvent {
}
