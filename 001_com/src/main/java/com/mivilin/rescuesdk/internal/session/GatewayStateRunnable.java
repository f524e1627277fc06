/*
 * Defers one of two session actions to an executor, casting target to the matching type. Mode 0
 * disconnects an executor-backed session, and any other mode runs a connected gateway state's
 * start task.
 */
package com.mivilin.rescuesdk.internal.session;

public final class GatewayStateRunnable implements Runnable {

	// selects which task is run with target
	public final int mode;
	public final Object target;

	public GatewayStateRunnable(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		Object target = this.target;
		switch (mode) {
			case 0:
				ExecutedOnExecutorSession.doDisconnect((ExecutedOnExecutorSession) target);
				return;
			default:
				GatewayConnectedState.runStartTask((GatewayConnectedState) target);
				return;
		}
	}
}
