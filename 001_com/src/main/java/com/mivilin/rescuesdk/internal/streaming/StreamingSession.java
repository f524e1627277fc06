/*
 * Commands for one streaming session. It is started with a message sender, remote control options
 * and a media session, then gets markReady, freeze, pause, mute, flashlight, rendering and
 * blur-hold commands, and finally stop. Foreground and background notifications arrive through
 * LifecycleListener.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.rescuesdk.internal.app.LifecycleListener;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;
import com.mivilin.rescuesdk.internal.streaming.renderer.VideoBlurLevelController;

import java.util.Set;

public interface StreamingSession extends LifecycleListener
{
	void flashOff();

	void flashOn();

	void freeze();

	void holdBlur();

	void markReady();

	void muteRecording();

	void pause();

	void releaseHold();

	void resume();

	void setBlurController( VideoBlurLevelController blurLevelController );

	void start( StreamingMessageSender msgSender, Set<RcOption> rcOptions, MediaSession mediaSession );

	void stop();

	void startRendering();

	void stopRendering();

	void unfreeze();

	void unmuteRecording();
}
