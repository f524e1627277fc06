package com.mivilin.rescuesdk.api.streaming.display.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingPausedEvent;

/**
 * DisplayStreaming paused.
 */
public class DisplayStreamingPausedEvent extends StreamingPausedEvent {}
