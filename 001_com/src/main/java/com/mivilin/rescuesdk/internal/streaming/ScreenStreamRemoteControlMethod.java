/*
 * Remote control method that works by streaming the screen: it supplies the whiteboard, the remote
 * input handlers and the screenshot provider. Each of these factories may throw RcCreationFailure
 * when its component cannot be built.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.permission.PermissionHandler;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.streaming.remoteinput.RemoteInputHandler;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.Whiteboard;

import java.util.List;

public interface ScreenStreamRemoteControlMethod extends RemoteControlMethod
{
	/**
	 * Creates the platform-specific implementation of the Whiteboard interface.
	 *
	 * @param permissionRequestor Handler used for permission requests
	 */
	Whiteboard createWhiteboard( PermissionHandler permissionRequestor ) throws RcCreationFailure;

	List<RemoteInputHandler> getInputHandlers() throws RcCreationFailure;

	ScreenshotProvider createScreenshotProvider() throws RcCreationFailure;
}
