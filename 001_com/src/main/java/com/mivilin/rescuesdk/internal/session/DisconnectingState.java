/*
 * Session state for a session that is already disconnecting: connect, disconnect and descriptor
 * handling only log a warning, and it offers no start task.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;

import org.slf4j.Logger;

public class DisconnectingState implements State {

	private final Logger logger = ExternalLoggerFactory.getClassLogger(this.getClass());

	@Override
	public void connect(final SessionConfigInternal config) {
		this.logger.warn("This session instance is already disconnecting");
	}

	@Override
	public Runnable getStartTask() {
		// Null means there is nothing to run; GatewayConnectedState.runStartTask checks for null
		// before running a task.
		return null;
	}

	@Override
	public void disconnect() {
		this.logger.warn("This session instance is already disconnecting");
	}

	@Override
	public void handleDescriptor(final SessionDescriptor descriptor) {
		this.logger.warn("This session instance is already disconnecting");
	}
}
