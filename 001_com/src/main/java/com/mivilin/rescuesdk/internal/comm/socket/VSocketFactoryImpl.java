package com.mivilin.rescuesdk.internal.comm.socket;

import com.mivilin.rescuesdk.internal.comm.VSocket;
import com.mivilin.rescuesdk.internal.comm.VSocketImpl;

import java.io.IOException;

import javax.net.SocketFactory;

/**
 * Wraps each socket of the given factory in a {@link VSocketImpl}.
 */
public class VSocketFactoryImpl implements VSocketFactory {

    private final SocketFactory factory;

    public VSocketFactoryImpl(SocketFactory factory) {
        this.factory = factory;
    }

    @Override
    public VSocket createVSocket(String host, int port) throws IOException {
        return new VSocketImpl(factory.createSocket(host, port));
    }
}
