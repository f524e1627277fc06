/*
 * Contract for opening a websocket at a URL and reporting the outcome to registered listeners,
 * with disconnection inherited from Disconnectable and traffic statistics exposed.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.TrafficCounter;

public interface WebsocketConnector extends Disconnectable {

    void connect(String websocketUrl);

    TrafficCounter getTrafficCounter();

    void addListener2(WebsocketConnector.Listener listener);

    void removeListener2(WebsocketConnector.Listener listener);

    interface Listener {
        void onOpened(Comm2 comm);
        void onFailure(Throwable cause);
        void onError(Throwable cause);
    }

}
