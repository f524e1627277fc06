package com.mivilin.mediaclientlibjava;

/**
 * Receives the messages that a peer sends over the data channel of the media session.
 */
public interface IEndpointMessageListener {

    void OnEndpointMessage(String message, String endpoint);
}
