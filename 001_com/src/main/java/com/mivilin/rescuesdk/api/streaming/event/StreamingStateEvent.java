package com.mivilin.rescuesdk.api.streaming.event;

/**
 * Streaming started or stopped.
 */
public abstract class StreamingStateEvent extends StreamingEvent {}
