/*
 * Opens a websocket through a traffic-counting adapter and fans the adapter's callbacks out to
 * registered listeners. The connected flag, set on open, decides how a later failure is reported:
 * before open as onFailure, after open as onError. On open, each listener receives a Comm2 built
 * from the current adapter. Disconnecting marks the connector closed, drops all listeners and
 * closes the adapter.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.annimon.stream.Stream;
import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.comm.AbstractDisconnectable;
import com.mivilin.rescuesdk.internal.comm.TrafficCounter;
import com.mivilin.rescuesdk.internal.session.ws.adapter.TrafficCounterWebSocketAdapter;
import com.mivilin.rescuesdk.internal.session.ws.adapter.WebSocketAdapter;
import com.mivilin.rescuesdk.internal.session.ws.adapter.WebSocketAdapterListener;
import com.mivilin.rescuesdk.internal.util.NoOp;

import java.util.HashSet;
import java.util.Set;

public class WebsocketConnectorImpl extends AbstractDisconnectable implements WebsocketConnector {

    private final TrafficCounterWebSocketAdapter.Factory adapterFactory;
    private final Comm2.Factory commFactory;
    /**
     * A set, so adding the same listener twice registers it once; the order of notifications is
     * not fixed.
     */
    private final Set<WebsocketConnector.Listener> listeners = new HashSet<>();

    /**
     * True between the adapter's onOpen and the next failure or disconnect; read only to choose
     * between the error and failure callbacks.
     */
    private boolean connected = false;

    /**
     * Starts as a wrapper around a no-op adapter, so getTrafficCounter and close have an object to
     * call before connect runs.
     */
    private TrafficCounterWebSocketAdapter adapter =
            new TrafficCounterWebSocketAdapter(NoOp.noOpFor(WebSocketAdapter.class));

    @Inject
    public WebsocketConnectorImpl(
            TrafficCounterWebSocketAdapter.Factory trafficCounterWebSocketAdapterFactory,
            Comm2.Factory comm2Factory) {
        this.adapterFactory = trafficCounterWebSocketAdapterFactory;
        this.commFactory = comm2Factory;
    }

    @Override
    public void connect(String websocketUrl) {
         // Each call swaps in a fresh adapter, after which getTrafficCounter and the Comm2 handed
         // to listeners refer to the new one.
         adapter = adapterFactory.create();
         adapter.connect(websocketUrl, new WebSocketAdapterListener() {
             @Override
             public void onOpen(WebSocketAdapter webSocketAdapter) {
                 onAdapterOpened();
                 setConnected(true);
             }

             @Override
             public void onFailure(Throwable cause) {
                 // a failure after the socket was opened is reported as an error
                 if (isConnected()) {
                     onAdapterError(cause);
                 } else {
                     onAdapterFailed(cause);
                 }
                 // Cleared after notifying, so a further failure following a post-open error is
                 // reported through onFailure.
                 setConnected(false);
             }
         });
    }

    @Override
    public TrafficCounter getTrafficCounter() {
        return adapter;
    }

    @Override
    public void addListener2(WebsocketConnector.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener2(WebsocketConnector.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDisconnect() {
        setConnected(false);
        clearListeners();
        // Listeners are cleared before the adapter is closed, so any callback that close triggers
        // reaches no listener.
        adapter.close();
        notifyListeners();
    }

    private void onAdapterOpened() {
        notifyAllOpened();
    }

    private void onAdapterFailed(Throwable cause) {
        notifyAllFailed(cause);
    }

    private void onAdapterError(Throwable cause) {
        notifyAllErrors(cause);
    }

    private void notifyOpenedListener(WebsocketConnector.Listener listener) {
        // Creates a separate Comm2 for each listener, each wrapping the adapter current at
        // notification time.
        listener.onOpened(commFactory.create(adapter));
    }

    private static void notifyFailedListener(
            Throwable cause,
            WebsocketConnector.Listener listener) {
        listener.onFailure(cause);
    }

    private static void notifyErrorListener(
            Throwable cause,
            WebsocketConnector.Listener listener) {
        listener.onError(cause);
    }

    private void notifyAllOpened() {
        Stream.of(listeners).forEach(this::notifyOpenedListener);
    }

    private void notifyAllFailed(Throwable cause) {
        Stream.of(listeners).forEach(c -> notifyFailedListener(cause, c));
    }

    private void notifyAllErrors(Throwable cause) {
        Stream.of(listeners).forEach(c -> notifyErrorListener(cause, c));
    }

    private void clearListeners() {
        listeners.clear();
    }

    private void setConnected(boolean connected) {
        this.connected = connected;
    }

    private boolean isConnected() {
        return connected;
    }
}
