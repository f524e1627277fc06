package com.mivilin.rescuesdk.api.streaming.event;

/**
 * Streaming stopped in the session.
 */
public abstract class StreamingStoppedEvent extends StreamingStateEvent {}
