package com.mivilin.rescuesdk.api.streaming.audio.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * The microphone was muted or unmuted.
 */
public abstract class RecordingMuteStateEvent extends Event {}
