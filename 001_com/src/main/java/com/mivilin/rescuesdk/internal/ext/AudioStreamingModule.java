/*
 * Wires audio streaming into the injector as an extension with two parts. The module from
 * getBareModule registers AudioStreamingExtension in the Extensions-annotated class-to-object map
 * and binds the audio helper interfaces to their implementations. It also adds the audio state
 * updater to the StreamingStateUpdater set and provides the system AudioManager.
 * getConnectedModule returns this module itself. Its configure adds the audio stream option, a
 * request content enricher, and producers for the mute and availability events.
 */
package com.mivilin.rescuesdk.internal.ext;

import android.content.Context;
import android.media.AudioManager;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.api.eventbus.Producer;
import com.mivilin.rescuesdk.api.ext.AudioStreamingExtension;
import com.mivilin.rescuesdk.api.streaming.audio.event.AudioStreamingAvailabilityStateEvent;
import com.mivilin.rescuesdk.api.streaming.audio.event.RecordingMuteStateEvent;
import com.mivilin.rescuesdk.internal.ext.audio.AudioStreamingEnricher;
import com.mivilin.rescuesdk.internal.session.AdditionalConnectedProducers;
import com.mivilin.rescuesdk.internal.session.init.RequestContentEnricher;
import com.mivilin.rescuesdk.internal.streaming.StreamingStateUpdater;
import com.mivilin.rescuesdk.internal.streaming.audio.AudioStreamingStateUpdater;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOptions;
import com.mivilin.rescuesdk.internal.streaming.media.FeaturesBuilder;

public class AudioStreamingModule extends AbstractModule implements ExtensionModule {
	@Override public Module getConnectedModule() {
		return this;
	}

	@Override public Module getBareModule() {
		return new AbstractModule() {
			@Override public void configure() {
				MapBinder<Class, Object> extensions = MapBinder.newMapBinder(binder(), Class.class, Object.class, Extensions.class);
				// The map entry links to the interface binding below, so a map lookup and direct
				// injection both resolve to the single AudioStreamingExtensionImpl singleton.
				extensions.addBinding(AudioStreamingExtension.class).to(AudioStreamingExtension.class).in(Singleton.class);

				bind(AudioStreamingExtension.class).to(AudioStreamingExtensionImpl.class).in(Singleton.class);
				bind(com.mivilin.rescuesdk.internal.streaming.audio.AudioFocusRequestor.class).to(com.mivilin.rescuesdk.internal.streaming.audio.AudioFocusRequestorImpl.class);
				bind(com.mivilin.rescuesdk.internal.streaming.audio.AudioManagerAdapter.class).to(com.mivilin.rescuesdk.internal.streaming.audio.AudioManagerAdapterImpl.class);
				bind(com.mivilin.rescuesdk.internal.streaming.audio.CallStateProvider.class).to(com.mivilin.rescuesdk.internal.streaming.audio.CallStateProviderImpl.class);
				Multibinder.newSetBinder(binder(), StreamingStateUpdater.class).
					addBinding().to(AudioStreamingStateUpdater.class);
			}

			// This provider is unscoped, so each injection calls getSystemService on the injected
			// Context; AUDIO_SERVICE returns an AudioManager on Android.
			@Provides public AudioManager provideAudioManager(Context context) {
				return (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			}
		};
	}

	@Override public void configure() {
		// Injector creation fails if nothing binds FeaturesBuilder, so this module must be
		// combined with one that provides it.
		requireBinding(FeaturesBuilder.class);

		// Contributes AUDIO_STREAM to the RcOptions-annotated option set, which other modules may
		// also add to.
		Multibinder.newSetBinder(binder(), RcOption.class, RcOptions.class).
			addBinding().toInstance(RcOption.AUDIO_STREAM);
		Multibinder.newSetBinder(binder(), RequestContentEnricher.class).addBinding().to(AudioStreamingEnricher.class);
		// Producers for the two audio state events, added to the set qualified by
		// AdditionalConnectedProducers.
		Multibinder<Producer> producers = Multibinder.newSetBinder(binder(), Producer.class, AdditionalConnectedProducers.class);
		producers.addBinding().toInstance(Producer.forClass(RecordingMuteStateEvent.class));
		producers.addBinding().toInstance(Producer.forClass(AudioStreamingAvailabilityStateEvent.class));
	}
}
