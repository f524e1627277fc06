package com.mivilin.rescuesdk.internal.comm.socket;

import com.mivilin.rescuesdk.internal.comm.VSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A {@link VSocket} that hands every call to the VSocket it wraps.
 */
public class VSocketDecorator implements VSocket {

    protected final VSocket socket;

    public VSocketDecorator(VSocket socket) {
        this.socket = socket;
    }

    @Override
    public void setName(String name) {
        socket.setName(name);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    @Override
    public boolean isClosed() {
        return socket.isClosed();
    }

    @Override
    public boolean isConnected() {
        return socket.isConnected();
    }

    @Override
    public String toString() {
        return socket.toString();
    }
}
