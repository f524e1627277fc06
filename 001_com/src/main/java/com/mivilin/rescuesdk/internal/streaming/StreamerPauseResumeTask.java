/*
 * Runnable that defers a pause or resume of a ContentStreamer: action 0 pauses it, and any other
 * value resumes it.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;

public final class StreamerPauseResumeTask implements Runnable
{
	public final int action;
	public final ContentStreamer streamer;

	public StreamerPauseResumeTask( ContentStreamer streamer, int action ) {
		this.action = action;
		this.streamer = streamer;
	}

	@Override
	public final void run()
	{
		switch( action )
		{
			case 0:
				streamer.pause();

				break;
			default:
				streamer.resume();
		}
	}
}
