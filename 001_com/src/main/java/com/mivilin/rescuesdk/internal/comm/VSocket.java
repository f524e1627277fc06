/*
 * Socket-like contract: a settable name, input and output streams, close, and closed and connected
 * state.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface VSocket
{
    void setName(String name);

    InputStream getInputStream()
            throws IOException;

    OutputStream getOutputStream() throws IOException;

    void close() throws IOException;

    boolean isClosed();

    boolean isConnected();
}
