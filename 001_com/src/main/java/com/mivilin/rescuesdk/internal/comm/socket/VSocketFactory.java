package com.mivilin.rescuesdk.internal.comm.socket;

import com.mivilin.rescuesdk.internal.comm.VSocket;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Opens the sockets to the gateway and to the technician console's data sockets.
 */
public interface VSocketFactory {

    VSocket createVSocket(String host, int port) throws IOException, UnknownHostException;
}
