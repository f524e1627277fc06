package com.mivilin.mediaclientlibjava;

/**
 * Receives the signalling messages of the peer.
 */
public interface NetworkListener {

    void onMediaMessage(String mediaMessage);
}
