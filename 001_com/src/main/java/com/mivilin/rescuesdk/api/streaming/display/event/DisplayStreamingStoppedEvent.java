package com.mivilin.rescuesdk.api.streaming.display.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingStoppedEvent;

/**
 * DisplayStreaming stopped.
 */
public class DisplayStreamingStoppedEvent extends StreamingStoppedEvent {}
