/*
 * Runnable that defers one call on target: action 0 passes it to
 * RemoteControlClientImpl$2.runAbortSession, any other value casts it to RemoteControlClientImpl
 * and calls disconnect.
 */
package com.mivilin.rescuesdk.internal.streaming;

public final class RemoteControlTask implements Runnable
{
	public final int action;
	public final Object target;

	public RemoteControlTask( Object target, int action)
	{
		this.action = action;
		this.target = target;
	}

	@Override
	public final void run()
	{
		switch( action )
		{
			case 0:
				RemoteControlClientImpl$2.runAbortSession( (RemoteControlClientImpl$2) target );

				break;
			default:
				((RemoteControlClientImpl) target).disconnect();
		}
	}
}
