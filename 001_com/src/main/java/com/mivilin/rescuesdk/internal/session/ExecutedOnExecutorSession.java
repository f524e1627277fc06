package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.session.config.SessionConfig;

import java.util.concurrent.ExecutorService;

/**
 * Session implementation that executes the supplied session methods on a separate executor
 */
public class ExecutedOnExecutorSession extends SessionDecorator {

	private final ExecutorService executor;

	/**
	 * Creates a session
	 *
	 * @param session  the session that is decorated
	 * @param executor the executor that the methods will be scheduled on
	 */
	public ExecutedOnExecutorSession(InternalSession session, ExecutorService executor) {
		super(session);
		this.executor = executor;
	}

	@Override
	public void connect(SessionConfig config) {
		// Returns at once. The decorated connect runs later on the executor, so exceptions thrown
		// there never reach this caller.
		this.executor.execute(() -> ExecutedOnExecutorSession.this.doConnect(config));
	}

	private void doConnect(SessionConfig config) {
		super.connect(config);
	}

	@Override
	public void disconnect() {
		// Connect and disconnect are queued in call order. With a single-threaded executor, a
		// disconnect cannot overtake an earlier connect.
		this.executor.execute(ExecutedOnExecutorSession.this::doDisconnect);
	}

	static void doConnect(ExecutedOnExecutorSession session, SessionConfig config) {
		session.doConnect(config);
	}

	static void doDisconnect(ExecutedOnExecutorSession session) {
		session.doDisconnect();
	}

	private void doDisconnect() {
		super.disconnect();
	}
}
