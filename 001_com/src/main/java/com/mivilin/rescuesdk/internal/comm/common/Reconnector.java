/*
 * Repeats reconnect attempts on registered Reconnectables; cancel reports whether it stopped them.
 */
package com.mivilin.rescuesdk.internal.comm.common;

public interface Reconnector
{
    boolean cancel();

    void register(Reconnectable reconnectable);

    void unregister(Reconnectable reconnectable);

    void schedule(long delay);
}
