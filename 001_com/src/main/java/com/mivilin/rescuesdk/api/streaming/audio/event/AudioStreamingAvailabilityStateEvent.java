package com.mivilin.rescuesdk.api.streaming.audio.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * Audio streaming became available or unavailable.
 */
public abstract class AudioStreamingAvailabilityStateEvent extends Event {}
