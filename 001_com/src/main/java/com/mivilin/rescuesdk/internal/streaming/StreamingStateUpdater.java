/*
 * Contract for components that receive the session's collaborators once through start and then
 * each new StreamingState through update. StreamingState is a mutable set of boolean flags with
 * plain getters and setters. createInitialState returns one with every flag false.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;

import java.util.Set;

public interface StreamingStateUpdater
{
	void start( StreamingMessageSender msgSender, Set<RcOption> rcOptions, MediaSession mediaSession );

	void update( StreamingState streamingState );

	static StreamingState createInitialState()
	{
		StreamingState state = new StreamingState();
		// These calls repeat Java's false default; every other flag is false as well.
		state.setConnected( false );
		state.setMuted( false );

		return state;
	}

	/**
	 * All fields are primitive, so clone yields an independent copy. StreamingSessionImpl passes
	 * its own instance instead, so an updater that keeps it sees later changes.
	 */
	class StreamingState implements Cloneable
	{
		private boolean connected;
		private boolean frozen;
		private boolean backgrounded;
		private boolean paused;
		private boolean rendering;
		private boolean muted;
		/**
		 * Set by the video updater when media sending starts or stops, and read by the session's
		 * freeze and pause guards.
		 */
		private boolean localStreaming;
		private boolean cameraRequested;
		private boolean flashlightOn;

		@Override
		public StreamingState clone()
		{
			try
			{
				return (StreamingState) super.clone();
			}
			catch( CloneNotSupportedException e )
			{
				e.printStackTrace();
				return null;
			}
		}

		public boolean isConnected()
		{
			return connected;
		}

		public boolean isFlashlightOn()
		{
			return flashlightOn;
		}

		public boolean isFrozen()
		{
			return frozen;
		}

		public boolean isBackgrounded()
		{
			return backgrounded;
		}

		public boolean isPaused()
		{
			return paused;
		}

		public boolean isRendering()
		{
			return rendering;
		}

		public boolean isCameraRequested()
		{
			return cameraRequested;
		}

		public boolean isLocalStreaming()
		{
			return localStreaming;
		}

		public void setConnected( boolean connected )
		{
			this.connected = connected;
		}

		public void setFlashlightOn( boolean flashlightOn )
		{
			this.flashlightOn = flashlightOn;
		}

		public void setFrozen( boolean frozen )
		{
			this.frozen = frozen;
		}

		public void setBackgrounded( boolean backgrounded )
		{
			this.backgrounded = backgrounded;
		}

		public void setMuted( boolean muted )
		{
			this.muted = muted;
		}

		public void setPaused( boolean paused )
		{
			this.paused = paused;
		}

		public void setRendering( boolean rendering )
		{
			this.rendering = rendering;
		}

		public void setCameraRequested( boolean cameraRequested )
		{
			this.cameraRequested = cameraRequested;
		}

		public void setLocalStreaming( boolean localStreaming )
		{
			this.localStreaming = localStreaming;
		}

		public boolean isMuted()
		{
			return muted;
		}
	}
}
