/*
 * Sends one heartbeat on each call, while HeartbeatImpl decides when to call it.
 */
package com.mivilin.rescuesdk.internal.session.ws;

public interface HeartbeatSender {
    void sendHeartbeat();
}
