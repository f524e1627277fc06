package com.mivilin.rescuesdk.internal.comm;

/**
 * This interface represents the client side communication
 * 
 */
public interface RescueClient extends Disconnectable {
    /**
     * Starts client communication. Disconnecting comes from Disconnectable.
     */
    public void start();
}
