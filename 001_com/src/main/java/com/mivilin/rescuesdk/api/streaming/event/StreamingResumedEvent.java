package com.mivilin.rescuesdk.api.streaming.event;

/**
 * Streaming was resumed.
 */
public abstract class StreamingResumedEvent extends StreamingPauseStateEvent {}
