package com.mivilin.rescuesdk.api.streaming.camera.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingFreezeStateEvent;

/**
 * The camera stream is no longer frozen.
 */
public class CameraStreamingUnfrozenEvent extends StreamingFreezeStateEvent {}
