package com.mivilin.rescuesdk.api.streaming.camera.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingPausedEvent;

/**
 * CameraStreaming paused.
 */
public class CameraStreamingPausedEvent extends StreamingPausedEvent {}
