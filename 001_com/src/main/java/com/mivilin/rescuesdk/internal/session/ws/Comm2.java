/*
 * Message channel over a WebSocket adapter. It takes raw data as a DataListener, passes each
 * decoded message to a mutable set of visitors, and sends payloads while notifying sending
 * listeners. The factory builds one channel per adapter.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.mivilin.rescuesdk.internal.session.ws.adapter.DataListener;
import com.mivilin.rescuesdk.internal.session.ws.adapter.WebSocketAdapter;

import java.util.Set;

import belsaTro.Payload;

public interface Comm2 extends DataListener {
    Set<Payload.Visitor> getVisitors();

    void clearVisitors();

    Set<MessageSendingListener> getSendingListeners();

    void send(Payload payload);

    interface Factory {
        Comm2 create(WebSocketAdapter wsClient);
    }
}
