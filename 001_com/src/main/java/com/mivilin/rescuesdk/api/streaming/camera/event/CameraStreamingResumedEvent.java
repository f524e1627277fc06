package com.mivilin.rescuesdk.api.streaming.camera.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingResumedEvent;

/**
 * CameraStreaming resumed.
 */
public class CameraStreamingResumedEvent extends StreamingResumedEvent {}
