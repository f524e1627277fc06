package com.mivilin.rescuesdk.internal.streaming.freeze;

/**
 * It's a freezeable entity whose purpose is to serve the remote party with a persistent image.
 */
public interface Freezeable {

    /**
     * Stops sending a frozen image to the remote participant.
     */
    void unfreeze();

    /**
     * Starts sending a frozen image to the remote participant.
     */
    void freeze();
}
