/*
 * Base for adapters that wrap another adapter. Every method here passes the call unchanged to the
 * wrapped adapter, and isOpen is left for subclasses to supply. Subclasses override only the calls
 * they need to change.
 */
package com.mivilin.rescuesdk.internal.session.ws.adapter;

public abstract class WebSocketAdapterDecorator implements WebSocketAdapter {

    protected final WebSocketAdapter adapter;

    public WebSocketAdapterDecorator(WebSocketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void send(byte[] data) {
        adapter.send(data);
    }

    @Override
    public void connect(String url, WebSocketAdapterListener listener) {
        adapter.connect(url, listener);
    }

    @Override
    public void close() {
        adapter.close();
    }

    @Override
    public void setDataListener(DataListener dataListener) {
        adapter.setDataListener(dataListener);
    }
}
