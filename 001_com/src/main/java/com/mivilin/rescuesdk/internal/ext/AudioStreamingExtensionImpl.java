/*
 * Exposes recording mute control and fixed stream options for audio streaming. Mute and unmute are
 * handed to the media session mediator through the injected lazy holder's peek, so this class
 * keeps no mute state of its own.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.ext.AudioStreamingExtension;
import com.mivilin.rescuesdk.internal.streaming.audio.AudioStreamOptions;
import com.mivilin.rescuesdk.internal.streaming.audio.AudioStreamOptionsImpl;
import com.mivilin.rescuesdk.internal.streaming.media.LazyObjectHolder;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediator;

public class AudioStreamingExtensionImpl implements AudioStreamingExtension {
	private LazyObjectHolder<MediaSessionMediator> mediatorHolder;

	/**
	 * One shared options instance, returned unchanged by every getStreamOptions call.
	 */
	public static final AudioStreamOptionsImpl DEFAULT_OPTIONS = new AudioStreamOptionsImpl();
	@Inject
	public AudioStreamingExtensionImpl(LazyObjectHolder<MediaSessionMediator> holder) {
		mediatorHolder = holder;
	}

	public AudioStreamOptions getStreamOptions() {
		return DEFAULT_OPTIONS;
	}

	@Override
	public void muteRecording() {
		mediatorHolder.peek(session -> session.muteRecording());
	}

	@Override
	public void unmuteRecording() {
		mediatorHolder.peek(session -> session.unmuteRecording());
	}
}
