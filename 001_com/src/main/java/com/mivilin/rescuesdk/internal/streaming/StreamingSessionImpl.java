/*
 * Keeps one mutable StreamingState and, after most commands, hands that same instance to each
 * StreamingStateUpdater. The connected flag is derived at that moment from a non-null message
 * sender together with ready. Updaters may write back into the shared object;
 * VideoStreamingStateUpdater sets local streaming and the flashlight flag, which guards such as
 * freeze depend on. Commands also dispatch camera events, send freeze or mute messages while a
 * sender exists, and drive blur together with held.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.google.inject.Provider;
import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingFrozenEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingPausedEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingResumedEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingUnfrozenEvent;
import com.mivilin.rescuesdk.internal.ext.AudioStreamingExtensionImpl;
import com.mivilin.rescuesdk.internal.ext.CameraStreamingExtensionImpl;
import com.mivilin.rescuesdk.internal.streaming.camera.event.LocalVideoSendingStoppedByBackgroundEvent;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;
import com.mivilin.rescuesdk.internal.streaming.renderer.VideoBlurLevelController;
import com.mivilin.rescuesdk.internal.util.NoOp;

import java.util.Set;

import javax.inject.Inject;

/**
 * Tracks the state of the streaming features and propagates it to the state updaters.
 */
public class StreamingSessionImpl implements StreamingSession
{
	public static class FactoryImpl implements Factory
	{
		private final Provider<EventDispatcher> eventDispatcherProvider;

		@Inject
		public FactoryImpl( Provider<EventDispatcher> eventDispatcherProvider )
		{
			this.eventDispatcherProvider = eventDispatcherProvider;
		}

		@Override
		public StreamingSession create( Set<StreamingStateUpdater> stateUpdaters )
		{
			return new StreamingSessionImpl( eventDispatcherProvider.get(), stateUpdaters );
		}
	}

	public interface Factory
	{
		StreamingSession create( Set<StreamingStateUpdater> stateUpdaters );
	}

	/**
	 * Blur calls made before setBlurController go to the object NoOp.noOpFor supplies.
	 * setBlurController passes null through NoOp.orNoOp.
	 */
	private VideoBlurLevelController blurController = NoOp.noOpFor( VideoBlurLevelController.class );
	private StreamingMessageSender messageSender;
	private final Set<StreamingStateUpdater> stateUpdaters;
	private final EventDispatcher eventDispatcher;
	private final StreamingStateUpdater.StreamingState state;
	/**
	 * Set by markReady and cleared by start and stop; connected needs it together with a message
	 * sender.
	 */
	private boolean ready;
	/**
	 * Set by holdBlur and cleared by releaseHold. Besides blur, it decides whether pause and
	 * resume may proceed.
	 */
	private boolean held;

	public StreamingSessionImpl( EventDispatcher eventDispatcher, Set<StreamingStateUpdater> stateUpdaters )
	{
		this.stateUpdaters = stateUpdaters;
		this.eventDispatcher = eventDispatcher;
		this.state = createInitialState();
	}

	/**
	 * Only muted and paused come from the extension default options; every other flag starts
	 * false.
	 */
	private static StreamingStateUpdater.StreamingState createInitialState()
	{
		StreamingStateUpdater.StreamingState state = new StreamingStateUpdater.StreamingState();
		state.setMuted( AudioStreamingExtensionImpl.DEFAULT_OPTIONS.startsMuted() );
		state.setPaused( CameraStreamingExtensionImpl.DEFAULT_OPTIONS.startsPaused() );
		return state;
	}

	private void notifyUpdaters()
	{
		// buildState runs once per updater, so connected is recomputed even after an earlier
		// updater changed the shared state. With no updaters, nothing happens.
		for( StreamingStateUpdater stateUpdater : this.stateUpdaters )
		{
			stateUpdater.update( buildState() );
		}
	}

	private StreamingStateUpdater.StreamingState buildState()
	{
		state.setConnected( this.messageSender != null && ready );
		return state;
	}

	@Override
	public void unfreeze()
	{
		// The state stays frozen while paused or backgrounded. For example, a frozen and paused
		// state returns here without an event or message.
		if( !state.isFrozen() || state.isPaused() || state.isBackgrounded() )
		{
			return;
		}

		state.setFrozen( false );
		notifyUpdaters();

		if( messageSender != null )
		{
			messageSender.sendUnfrozen();
		}

		eventDispatcher.dispatch( new CameraStreamingUnfrozenEvent() );
	}

	@Override
	public void freeze()
	{
		// isLocalStreaming is set only by updaters, so a freeze before sending has started is
		// ignored. A repeated call while already frozen sends the message and event again.
		if( !state.isLocalStreaming() )
		{
			return;
		}

		state.setFrozen( true );
		notifyUpdaters();

		if( messageSender != null )
		{
			messageSender.sendFrozen();
		}

		eventDispatcher.dispatch( new CameraStreamingFrozenEvent() );
	}

	@Override
	public void start( StreamingMessageSender msgSender, Set<RcOption> rcOptions, MediaSession mediaSession )
	{
		this.messageSender = msgSender;
		// Resetting ready keeps connected false until markReady, even when a sender is given.
		this.ready = false;

		// Updaters get the media session before the first update, which may start local sending on
		// it.
		for( StreamingStateUpdater updater : stateUpdaters )
		{
			updater.start( msgSender, rcOptions, mediaSession );
		}

		notifyUpdaters();
	}

	@Override
	public void onForeground()
	{
		state.setBackgrounded( false );
		notifyUpdaters();
	}

	@Override
	public void onBackground()
	{
		state.setBackgrounded( true );
		// This is checked before notifyUpdaters, so it still reflects sending from before the
		// background state is pushed.
		if( state.isLocalStreaming() )
		{
			eventDispatcher.dispatch( new LocalVideoSendingStoppedByBackgroundEvent() );
		}
		notifyUpdaters();
	}

	@Override
	public void flashOff()
	{
		state.setFlashlightOn( false );
		notifyUpdaters();
	}

	@Override
	public void flashOn()
	{
		state.setFlashlightOn( true );
		notifyUpdaters();
	}

	@Override
	public void startRendering()
	{
		state.setRendering( true );
		notifyUpdaters();

		// Blur is on when paused or not yet connected, for example when rendering starts after
		// start but before markReady.
		if( state.isPaused() || !buildState().isConnected() )
		{
			blurController.enableBlur();
		}
		else
		{
			blurController.disableBlur();
		}
	}

	@Override
	public void holdBlur()
	{
		held = true;
		if( !state.isPaused() )
		{
			blurController.disableBlur();
		}
	}

	@Override
	public void markReady()
	{
		ready = true;
		notifyUpdaters();
	}

	@Override
	public void setBlurController( VideoBlurLevelController blurLevelController )
	{
		this.blurController = NoOp.orNoOp( blurLevelController, VideoBlurLevelController.class );
	}

	@Override
	public void muteRecording()
	{
		state.setMuted( true );
		notifyUpdaters();
		if( messageSender != null )
		{
			messageSender.sendMuted();
		}
	}

	@Override
	public void releaseHold()
	{
		held = false;

		if( state.isPaused() )
		{
			blurController.enableBlur();
		}
	}

	@Override
	public void pause()
	{
		// Proceeds only when not paused and either held or not sending. A state that is sending
		// and not held returns here, so the pause is ignored.
		if( state.isPaused() || !(held || !state.isLocalStreaming()) )
		{
			return;
		}

		state.setPaused( true );
		notifyUpdaters();

		eventDispatcher.dispatch( new CameraStreamingPausedEvent() );

		if( state.isFrozen() )
		{
			blurController.enableBlur();
		}
	}

	@Override
	public void resume()
	{
		// Proceeds only when paused and either not held or frozen; a held, unfrozen state keeps
		// the pause.
		if( !state.isPaused() || (held && !state.isFrozen()) )
		{
			return;
		}

		state.setPaused( false );

		eventDispatcher.dispatch( new CameraStreamingResumedEvent() );

		if( state.isFrozen() )
		{
			blurController.disableBlur();
		}
		notifyUpdaters();
	}

	@Override
	public void stop()
	{
		messageSender = null;
		ready = false;

		// The sender is already null, so unfreezing here dispatches the event but sends no
		// message. Paused and muted are kept, and blur is enabled regardless of held.
		final boolean wasFrozen = state.isFrozen();

		if( wasFrozen )
		{
			state.setFrozen( false );
			eventDispatcher.dispatch( new CameraStreamingUnfrozenEvent() );
		}

		blurController.enableBlur();
		notifyUpdaters();
	}

	@Override
	public void stopRendering()
	{
		state.setRendering( false );
		notifyUpdaters();
	}

	@Override
	public void unmuteRecording()
	{
		state.setMuted( false );
		notifyUpdaters();
		if( messageSender != null )
		{
			messageSender.sendUnmuted();
		}
	}
}
