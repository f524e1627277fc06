/*
 * Connects the SDK's WebSocketAdapter calls to an OkHttp WebSocket. connect builds a request from
 * the injected builder and opens the socket. OkHttp's callbacks then set the open flag, pass
 * binary frames to the data listener, and report open or failure to the connect listener. send and
 * close use the socket that connect created, so connect must run first. FactoryImpl builds each
 * adapter from a client and a request builder taken from its providers.
 */
package com.mivilin.rescuesdk.internal.session.ws.adapter;

import com.google.inject.Inject;
import com.google.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class OkHttpWebSocketAdapter implements WebSocketAdapter {

    private static final int CLOSE_CODE = 1001; // Code 1001 indicates that an endpoint is "going away", such as a server going down or a browser having navigated away from a page.
    private static final String CLOSE_REASON = "Expected close";

    private final OkHttpClient client;
    private final Request.Builder requestBuilder;
    /**
     * Null until connect assigns it; send and close dereference it, so calling either before
     * connect fails.
     */
    private WebSocket webSocket;
    private DataListener dataListener;
    private WebSocketAdapterListener listener;
    private boolean open;

    public OkHttpWebSocketAdapter(OkHttpClient client, Request.Builder requestBuilder) {
        this.client = client;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public void send(byte[] data) {
        // The byte array is sent as one binary frame.
        webSocket.send(ByteString.of(data));
    }

    @Override
    public void connect(String url, final WebSocketAdapterListener listener) {
        // Stored before the socket is created, because the callbacks below read this field rather
        // than the parameter.
        this.listener = listener;
        // url() mutates the shared builder, so a second connect on this adapter reuses it with the
        // new url.
        Request request = requestBuilder.url(url).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Set before the listener runs, so isOpen already reports true inside the
                // listener's onOpen.
                open = true;
                OkHttpWebSocketAdapter.this.listener.onOpen(OkHttpWebSocketAdapter.this);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Frames that arrive before setDataListener has been called are discarded.
                if (dataListener != null) {
                    dataListener.onData(bytes.asByteBuffer());
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // A clean close only clears the flag; the connect listener is not told.
                open = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                open = false;
                OkHttpWebSocketAdapter.this.listener.onFailure(t);
            }
        });
    }

    @Override
    public void close() {
        // Cleared at once, before the close handshake with the peer finishes.
        open = false;
        webSocket.close(CLOSE_CODE, CLOSE_REASON);
    }

    @Override
    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    public static class FactoryImpl implements Factory {

        private final Provider<OkHttpClient> clientProvider;
        private final Provider<Request.Builder> requestBuilderProvider;

        @Inject
        public FactoryImpl(Provider<OkHttpClient> clientProvider, Provider<Request.Builder> requestBuilderProvider) {
            this.clientProvider = clientProvider;
            this.requestBuilderProvider = requestBuilderProvider;
        }

        @Override
        public WebSocketAdapter create() {
            return new OkHttpWebSocketAdapter(clientProvider.get(), requestBuilderProvider.get());
        }
    }
}
