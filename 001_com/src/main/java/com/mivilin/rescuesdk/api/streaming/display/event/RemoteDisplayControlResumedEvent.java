package com.mivilin.rescuesdk.api.streaming.display.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingResumedEvent;

/**
 * RemoteDisplayControl resumed.
 */
public class RemoteDisplayControlResumedEvent extends StreamingResumedEvent {}
