package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.NetworkErrorEvent;
import com.mivilin.rescuesdk.internal.comm.gateway.event.GatewayConnectFailedEvent;

/**
 * Adapter that listens to the {@link GatewayConnectFailedEvent} event and dispatches
 * a {@link NetworkErrorEvent} on the session's event dispatcher
 */
final class GatewayErrorToConnectionErrorAdapter {

	private final Session session;
	private final EventDispatcher eventDispatcher;

	/**
	 * Creates the adapter
	 * @param session a session that will be associated to the newly created events
	 * @param eventDispatcher the event dispatcher of the session
	 */
	public GatewayErrorToConnectionErrorAdapter(final Session session, final EventDispatcher eventDispatcher) {
		this.session = session;
		this.eventDispatcher = eventDispatcher;
	}

	/**
	 * Each failure event yields exactly one NetworkErrorEvent carrying the same exception. It is
	 * dispatched on the same dispatcher this adapter listens on.
	 */
	@Subscribe
	public void onEvent(final GatewayConnectFailedEvent event) {
		this.eventDispatcher.dispatch(new NetworkErrorEvent(this.session, event.getException()));
	}
}
