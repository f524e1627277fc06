/*
 * Base for remote control methods that builds the whiteboard from the given Context and leaves
 * screenshot capture, input handlers and permission requesting to subclasses. initialize tries
 * each component in a fixed order and turns an RcCreationFailure from any of them into false.
 * hasInputHandlers reduces the handler list to a yes or no answer.
 */
package com.mivilin.rescuesdk.internal.streaming;

import android.content.Context;
import android.view.WindowManager;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.permission.PermissionHandler;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.streaming.remoteinput.RemoteInputHandler;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.DefaultWhiteboardParams;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.PermissionCheckingViewContainerDecorator;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.PermissionRequestingWhiteboardDecorator;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.SystemOverlayWhiteboard;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.ViewContainerImpl;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.Whiteboard;

import java.util.List;

public abstract class RescueAppRcMethodImpl implements RescueAppRcMethod
{
	private final Context context;

	@Inject
	public RescueAppRcMethodImpl( Context context )
	{
		this.context = context;
	}

	@Override
	public final boolean initialize( PermissionHandler permissionRequestor )
	{
		// Results are discarded, so the calls only test whether creation succeeds. The first
		// failure stops the sequence, so later components are not built. Exceptions other than
		// RcCreationFailure propagate.
		try
		{
			createScreenshotProvider();
			getInputHandlers();
			createWhiteboard( permissionRequestor );
			createPermissionRequestor();
			return true;
		}
		catch( RcCreationFailure rcCreationFailure )
		{
			return false;
		}
	}

	@Override
	public final boolean hasInputHandlers()
	{
		try
		{
			List<RemoteInputHandler> inputHandlers = getInputHandlers();
			// A null list and an empty list both count as having no handlers.
			return inputHandlers != null && !inputHandlers.isEmpty();
		}
		catch( RcCreationFailure rcCreationFailure )
		{
			return false;
		}
	}

	@Override
	public final Whiteboard createWhiteboard( PermissionHandler permissionRequestor )
	{
		// Each call builds a fresh chain: a WindowManager-backed container, wrapped in a
		// permission-checking decorator, used by a system overlay whiteboard, which is itself
		// wrapped so it can ask permissionRequestor for permission.
		DefaultWhiteboardParams params = new DefaultWhiteboardParams( this.context );
		WindowManager windowManager = (WindowManager) this.context.getSystemService( Context.WINDOW_SERVICE );
		ViewContainerImpl container = new ViewContainerImpl( windowManager );
		PermissionCheckingViewContainerDecorator decorated = new PermissionCheckingViewContainerDecorator( container, this.context );
		SystemOverlayWhiteboard whiteboard = new SystemOverlayWhiteboard( this.context, decorated, params );
		return new PermissionRequestingWhiteboardDecorator( whiteboard, this.context, permissionRequestor );
	}
}
