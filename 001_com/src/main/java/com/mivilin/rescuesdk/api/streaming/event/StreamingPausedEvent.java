package com.mivilin.rescuesdk.api.streaming.event;

/**
 * Streaming was paused.
 */
public abstract class StreamingPausedEvent extends StreamingPauseStateEvent {}
