/*
 * Creates a ConnectionImpl for each socket; errors from getting the socket's streams propagate to
 * the caller.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.io.IOException;

class ConnectionFactoryImpl implements ConnectionFactory {
    public ConnectionFactoryImpl() {
    }

    @Override
    public Connection createConnection(VSocket vSocket) throws IOException {
        return new ConnectionImpl(vSocket);
    }
}
