package com.mivilin.rescuesdk.api.streaming.audio.event;

/**
 * The microphone was unmuted.
 */
public class RecordingUnmutedEvent extends RecordingMuteStateEvent {}
