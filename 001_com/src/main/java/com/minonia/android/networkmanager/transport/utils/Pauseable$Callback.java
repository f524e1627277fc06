/*
 * Receives a change of paused state for the given id.
 */
package com.minonia.android.networkmanager.transport.utils;

public interface Pauseable$Callback
{
    void onPauseChanged(int id, boolean paused);
}
