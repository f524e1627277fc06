/*
 * Callback a Reconnectable reports to after each reconnect attempt.
 */
package com.mivilin.rescuesdk.internal.comm.common;

public interface ReconnectListener
{
    void onConnected();
    void onError(Exception e);
}
