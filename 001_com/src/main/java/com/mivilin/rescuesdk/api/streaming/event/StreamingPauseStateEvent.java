package com.mivilin.rescuesdk.api.streaming.event;

/**
 * Streaming was paused or resumed.
 */
public abstract class StreamingPauseStateEvent extends StreamingEvent {}
