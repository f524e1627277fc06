package com.mivilin.rescuesdk.api.streaming.display.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingStoppedEvent;

/**
 * RemoteDisplayControl stopped.
 */
public class RemoteDisplayControlStoppedEvent extends StreamingStoppedEvent {}
