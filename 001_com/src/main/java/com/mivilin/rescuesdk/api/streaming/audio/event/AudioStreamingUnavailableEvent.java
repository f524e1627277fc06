package com.mivilin.rescuesdk.api.streaming.audio.event;

/**
 * Audio streaming is unavailable.
 */
public class AudioStreamingUnavailableEvent extends AudioStreamingAvailabilityStateEvent {}
