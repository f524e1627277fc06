/*
 * Sends an empty Heartbeat payload over the wrapped Comm2. Equality and hash depend only on that
 * Comm2, so two senders for the same channel are equal.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.google.inject.Inject;

import belsaTro.Payload;

public final class HeartbeatSenderImpl implements HeartbeatSender {
    private final Comm2 comm;

    @Inject
    public HeartbeatSenderImpl(Comm2 comm) {
        this.comm = comm;
    }

    @Override public void sendHeartbeat() {
        comm.send(Payload.asPayload(new belsaTro.Heartbeat.Builder()));
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || HeartbeatSenderImpl.class != o.getClass()) return false;

        HeartbeatSenderImpl that = (HeartbeatSenderImpl) o;

        // Null-tolerant comparison: two senders that both hold a null comm count as equal.
        return comm != null ? comm.equals(that.comm) : that.comm == null;
    }

    @Override public int hashCode() {
        return comm != null ? comm.hashCode() : 0;
    }
}
