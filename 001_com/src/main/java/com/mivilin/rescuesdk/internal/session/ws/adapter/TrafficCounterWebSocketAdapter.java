/*
 * Wraps another adapter and totals the bytes sent and received as data passes through, returning
 * the totals as RescueTrafficStats. connect and close go straight to the wrapped adapter through
 * the decorator base.
 */
package com.mivilin.rescuesdk.internal.session.ws.adapter;

import com.mivilin.rescuesdk.internal.comm.TrafficCounter;
import com.mivilin.rescuesdk.internal.session.RescueTrafficStats;

import java.nio.ByteBuffer;

public class TrafficCounterWebSocketAdapter extends WebSocketAdapterDecorator implements WebSocketAdapter, TrafficCounter {

    private long sentBytes;
    private long receivedBytes;

    public TrafficCounterWebSocketAdapter(WebSocketAdapter adapter) {
        super(adapter);
    }

    @Override
    public RescueTrafficStats getStats() {
        return new RescueTrafficStats(sentBytes, receivedBytes);
    }

    @Override
    public void send(byte[] data) {
        // The length is added before the send, so it counts even if the wrapped send then fails.
        sentBytes += data.length;
        adapter.send(data);
    }


    private void deliver(DataListener listener, ByteBuffer data) {
        // capacity() is the whole buffer size, not only the bytes between position and limit.
        receivedBytes += data.capacity();
        listener.onData(data);
    }

    @Override
    public void setDataListener(final DataListener listener) {
        // The wrapped adapter always gets this non-null wrapper, so received bytes are counted
        // before the caller's listener runs.
        adapter.setDataListener(data -> deliver(listener, data));
    }

    @Override
    public boolean isClosed() {
        return !isOpen();
    }

    @Override
    public boolean isOpen() {
        return adapter.isOpen();
    }


    public interface Factory {

        TrafficCounterWebSocketAdapter create();
    }
}
