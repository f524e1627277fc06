/*
 * Single callback that ReceiverTask and SenderTask call after their loops end.
 */
package com.mivilin.rescuesdk.internal.comm;

public interface Terminateable {
    void terminate();
}
