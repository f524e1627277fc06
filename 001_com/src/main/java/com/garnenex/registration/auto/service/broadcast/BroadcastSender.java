package com.garnenex.registration.auto.service.broadcast;

/**
 * Asks for an auto registration to be run.
 */
public interface BroadcastSender {
    void send();
}
