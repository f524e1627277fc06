/*
 * Builds traffic-counting adapters. Each one wraps a new adapter from the injected
 * WebSocketAdapter.Factory, so its counters start at zero.
 */
package com.mivilin.rescuesdk.internal.session.ws.adapter;

import com.google.inject.Inject;

public class TrafficCounterWebSocketAdapterFactory implements TrafficCounterWebSocketAdapter.Factory {

    private final WebSocketAdapter.Factory adapterFactory;

    @Inject
    public TrafficCounterWebSocketAdapterFactory(WebSocketAdapter.Factory adapterFactory) {
        this.adapterFactory = adapterFactory;
    }

    @Override
    public TrafficCounterWebSocketAdapter create() {
        return new TrafficCounterWebSocketAdapter(adapterFactory.create());
    }
}
