package com.mivilin.rescuesdk.api.streaming.camera.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingFreezeStateEvent;

/**
 * The camera stream froze.
 */
public class CameraStreamingFrozenEvent extends StreamingFreezeStateEvent {}
