package com.mivilin.rescuesdk.api.streaming.camera.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingStoppedEvent;

/**
 * CameraStreaming stopped.
 */
public class CameraStreamingStoppedEvent extends StreamingStoppedEvent {}
