package com.mivilin.rescuesdk.api.streaming.audio.event;

/**
 * The microphone was muted.
 */
public class RecordingMutedEvent extends RecordingMuteStateEvent {}
