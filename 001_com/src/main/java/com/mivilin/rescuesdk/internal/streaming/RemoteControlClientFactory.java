package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;

/**
 * Builds the remote control client for one connection; startInBackground is only passed through to
 * the client.
 */
public interface RemoteControlClientFactory {

    /**
     * Creates a remote control client based on the provided connection and configuration.
     *
     * @param connection        The connection to use.
     * @param configuration     The remote view configuration.
     * @param startInBackground Flag passed on to the created client.
     * @return An instance of a RemoteControlClient
     * @throws RcCreationFailure If remote control can't be created for some reason.
     */
    InternalRemoteControlClient create(Connection connection, RemoteViewConfiguration configuration, boolean startInBackground) throws RcCreationFailure;

}
