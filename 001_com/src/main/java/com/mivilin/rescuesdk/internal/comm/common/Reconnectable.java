/*
 * Something that can try to reconnect and report the outcome to a listener.
 */
package com.mivilin.rescuesdk.internal.comm.common;

public interface Reconnectable
{
    void reconnect(ReconnectListener listener);
}
