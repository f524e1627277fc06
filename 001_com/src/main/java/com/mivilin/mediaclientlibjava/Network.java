package com.mivilin.mediaclientlibjava;

/**
 * The signalling channel of a media session: the session sends its messages through it, and
 * the messages of the peer arrive at its listener.
 */
public interface Network {

    void sendMediaMessage(String mediaMessage);

    void setNetworkListener(NetworkListener networkListener);
}
