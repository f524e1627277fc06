package com.mivilin.rescuesdk.internal.comm.socket;

import com.mivilin.rescuesdk.internal.comm.AbstractDisconnectable;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.RescueClient;

/**
 * Serves the data sockets of one type (the first line that the technician console sends on a
 * new data socket, for example CHAT). Each attached connection gets a new client from
 * {@link #createClient(Connection)}; a new connection replaces the running client.
 */
public abstract class SocketHandler extends AbstractDisconnectable {

    private final String type;

    private RescueClient client;

    protected SocketHandler(String type) {
        this.type = type;
    }

    public boolean hasType(String requestType) {
        return type.equals(requestType);
    }

    public abstract RescueClient createClient(Connection connection);

    public void attachConnection(Connection connection) {
        RescueClient previous;
        RescueClient next = createClient(connection);
        synchronized (this) {
            previous = client;
            client = next;
        }
        if (previous != null) {
            previous.disconnect();
        }
        next.start();
    }

    public void closeConnection() {
        RescueClient current;
        synchronized (this) {
            current = client;
            client = null;
        }
        if (current != null) {
            current.disconnect();
        }
    }

    @Override
    public void onDisconnect() {
        RescueClient current;
        synchronized (this) {
            current = client;
            client = null;
        }
        if (current == null) {
            notifyListeners();
            return;
        }
        current.addListener(new Disconnectable.Listener() {
            @Override
            public void onDisconnected() {
                notifyListeners();
            }
        });
        current.disconnect();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type + "]";
    }
}
