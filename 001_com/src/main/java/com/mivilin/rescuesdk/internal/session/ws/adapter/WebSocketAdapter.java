package com.mivilin.rescuesdk.internal.session.ws.adapter;

/**
 * send and close assume connect has been called; the OkHttp implementation fails otherwise.
 */
public interface WebSocketAdapter {

    void send(byte[] data);

    /**
     * Connect to a web socket endpoint.
     *
     * @param url      The url of the endpoint
     * @param listener The listener to use
     */
    void connect(String url, WebSocketAdapterListener listener);

    /**
     * Terminates a web socket connection.
     */
    void close();

    void setDataListener(DataListener dataListener);

    boolean isOpen();

    interface Factory {

        WebSocketAdapter create();
    }
}
