package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.permission.PermissionHandler;

/**
 * Screen-stream remote control method that also has a name and can be set up in one call.
 */
public interface RescueAppRcMethod extends ScreenStreamRemoteControlMethod
{
	String getName();

	/**
	 * Creates all remote control components; returns false if any of them cannot be created.
	 */
	boolean initialize( PermissionHandler permissionRequestor );

	boolean hasInputHandlers();
}
