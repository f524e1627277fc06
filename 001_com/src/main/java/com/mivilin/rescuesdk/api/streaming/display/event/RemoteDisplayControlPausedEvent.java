package com.mivilin.rescuesdk.api.streaming.display.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingPausedEvent;

/**
 * RemoteDisplayControl paused.
 */
public class RemoteDisplayControlPausedEvent extends StreamingPausedEvent {}
