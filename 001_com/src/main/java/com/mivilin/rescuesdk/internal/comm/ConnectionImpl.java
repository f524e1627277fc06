/*
 * Adapts a VSocket into a Connection by wrapping its input stream once and exposing its output
 * stream directly.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class ConnectionImpl implements Connection {

    private final RescueInputStream inputStream;

    private final OutputStream outputStream;

    private final VSocket socket;

    public ConnectionImpl(VSocket vSocket) throws IOException {
        inputStream = new RescueInputStream(vSocket.getInputStream());
        outputStream = vSocket.getOutputStream();
        socket = vSocket;
    }

    @Override
    public RescueInputStream getInputStream() {
        return inputStream;
    }

    @Override
    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Override
    public OutputStreamWriter getWriter() {
        // Each call returns a new writer on the same stream, using the platform default charset,
        // and callers must flush it themselves.
        return new OutputStreamWriter(outputStream);
    }

    @Override
    public void close() {
        // The output stream is closed before the socket. Failures in either step are ignored, so
        // close never throws and the socket close still runs.
        try {
            outputStream.close();
        } catch (IOException e) {
        }
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    @Override
    public void setName(String name) {
        socket.setName(name);
    }
}
