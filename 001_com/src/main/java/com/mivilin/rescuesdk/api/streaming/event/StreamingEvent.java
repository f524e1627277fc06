package com.mivilin.rescuesdk.api.streaming.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * An event of a streaming client.
 */
public abstract class StreamingEvent extends Event {}
