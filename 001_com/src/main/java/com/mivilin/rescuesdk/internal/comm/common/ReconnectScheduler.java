/*
 * Drives a reconnect cycle: start retrying, stop retrying, or drop only the expiry deadline.
 */
package com.mivilin.rescuesdk.internal.comm.common;

public interface ReconnectScheduler
{
    interface Factory
    {
        ReconnectScheduler create(Reconnector reconnector);
    }

    void startReconnecting();
    void cancel();
    void cancelExpiry();
}
