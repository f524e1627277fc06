package com.mivilin.rescuesdk.api.streaming.display.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingResumedEvent;

/**
 * DisplayStreaming resumed.
 */
public class DisplayStreamingResumedEvent extends StreamingResumedEvent {}
