package com.mivilin.rescuesdk.api.streaming.audio.event;

/**
 * Audio streaming is available.
 */
public class AudioStreamingAvailableEvent extends AudioStreamingAvailabilityStateEvent {}
