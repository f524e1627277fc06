/*
 * Turns each StreamingState into media-session sending, the camera-request flag and flashlight
 * switching, and announces flashlight availability when camera events arrive. The constructor
 * registers the object with the event dispatcher so that the @Subscribe methods receive those
 * events. start must run before any update that enables sending, because startLocalSending uses
 * the stored media session. The state kept here is the caller's object, so flags written here are
 * visible to the session that owns it.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightAvailableEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightUnavailableEvent;
import com.mivilin.rescuesdk.internal.ext.CameraStreamingExtensionImpl;
import com.mivilin.rescuesdk.internal.streaming.camera.event.CameraAcquiredEvent;
import com.mivilin.rescuesdk.internal.streaming.camera.event.CameraReleasedEvent;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;
import com.mivilin.rescuesdk.internal.streaming.flash.FlashSwitcher;

import java.util.Set;

public class VideoStreamingStateUpdater implements StreamingStateUpdater
{
	private final EventDispatcher eventDispatcher;
	private final FlashSwitcher flashSwitcher;
	private final boolean hasFlashlight;
	/**
	 * Holds the initial all-false state until the first update, then the latest object passed in.
	 */
	private StreamingState state;
	private MediaSession mediaSession;

	@Inject
	public VideoStreamingStateUpdater( EventDispatcher eventDispatcher, @Named( "hasFlashlight" ) boolean hasFlashlight, FlashSwitcher flashSwitcher )
	{
		this.eventDispatcher = eventDispatcher;
		this.flashSwitcher = flashSwitcher;
		this.hasFlashlight = hasFlashlight;
		this.state = StreamingStateUpdater.createInitialState();

		eventDispatcher.add( this );
	}

	private boolean isPausedAndReleasingCamera()
	{
		return state.isPaused() && !CameraStreamingExtensionImpl.DEFAULT_OPTIONS.isCameraKeptWhilePaused();
	}

	private void requestCamera()
	{
		if( !state.isCameraRequested() )
		{
			state.setCameraRequested( true );
		}
	}

	private void startLocalSending()
	{
		// The flag guard makes each transition call the media session only once, however often
		// update repeats the same state.
		if( !state.isLocalStreaming() )
		{
			mediaSession.startLocalStreamSending( false, true );
			state.setLocalStreaming( true );
		}
	}

	private void cancelCameraRequest()
	{
		if( state.isCameraRequested() )
		{
			state.setCameraRequested( false );
		}
	}

	private void stopLocalSending()
	{
		if( state.isLocalStreaming() )
		{
			mediaSession.stopLocalStreamSending( false, true );
			state.setLocalStreaming( false );
		}
	}

	@Override
	public void start( StreamingMessageSender msgSender, Set<RcOption> rcOptions, MediaSession mediaSession )
	{
		this.mediaSession = mediaSession;
		flashSwitcher.setMessageSender( msgSender );
	}

	@Override
	public void update( StreamingState newState )
	{
		state = newState;

		boolean shouldStopSending = false;
		boolean shouldCancelRequest = false;

		// Sending starts at once, but stopping is deferred until after flash and camera handling.
		// For example, a connected but frozen state marks both stop-sending and camera-cancel.
		if( !state.isConnected() || state.isFrozen() || state.isBackgrounded() || state.isPaused() )
		{
			shouldStopSending = true;
		}
		else
		{
			startLocalSending();
		}

		// When the camera is kept while paused, a paused but rendering state still keeps the
		// request.
		if( !state.isRendering() || state.isFrozen() || state.isBackgrounded() || isPausedAndReleasingCamera() )
		{
			shouldCancelRequest = true;
		}
		else
		{
			requestCamera();
		}

		if( state.isFlashlightOn() && !flashSwitcher.isFlashOn() )
		{
			flashSwitcher.flashOn();
			// The switch's real state is written back, so if flashOn leaves the switch off, the
			// flag is off too.
			state.setFlashlightOn( flashSwitcher.isFlashOn() );
		}

		if( !state.isFlashlightOn() && flashSwitcher.isFlashOn() )
		{
			flashSwitcher.flashOff();
			state.setFlashlightOn( flashSwitcher.isFlashOn() );
		}

		if( shouldCancelRequest )
		{
			cancelCameraRequest();
		}

		if( shouldStopSending )
		{
			stopLocalSending();
		}
	}

	@Subscribe
	public void onCameraAcquiredEvent( CameraAcquiredEvent event )
	{
		if( hasFlashlight )
		{
			this.eventDispatcher.dispatch( new FlashlightAvailableEvent() );
		}
	}

	@Subscribe
	public void onCameraReleasedEvent( CameraReleasedEvent event )
	{
		if( hasFlashlight )
		{
			// Clearing the flag first lets the check below switch the hardware off if it is still
			// on.
			state.setFlashlightOn( false );

			this.eventDispatcher.dispatch( new FlashlightUnavailableEvent() );

			if( !state.isFlashlightOn() && flashSwitcher.isFlashOn() )
			{
				flashSwitcher.flashOff();
				state.setFlashlightOn( flashSwitcher.isFlashOn() );
			}
		}
	}
}
