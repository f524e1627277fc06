package com.garnenex.dm.listener;

/**
 * Told when the remote tracking session asks to be stopped.
 */
public interface ConnectionStopListener {
    void onStopRequested();
}
