/*
 * Reports transmitted and received traffic counts from a RescueTrafficStats snapshot. Two messages
 * are equal when their stats are equal.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.session.RescueTrafficStats;

import java.util.Locale;

/** Internal message in receiver side for getting traffic stats for send/receive line */
public final class RescueTrafficStatsMessage implements ProtocolMessage {
    private final RescueTrafficStats stats;

    public RescueTrafficStatsMessage(RescueTrafficStats stats) {
        this.stats = stats;
    }

    @Override
    public String serialize() {
        // For example, 100 sent and 40 received serialize as "TRAFFIC:100:40\n".
        return String.format(Locale.US, "TRAFFIC:%d:%d\n", stats.getTransmitted(), stats.getReceived());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The exact class is compared, so only another RescueTrafficStatsMessage can be equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        RescueTrafficStatsMessage other = (RescueTrafficStatsMessage) obj;
        // Null-safe: two messages without stats are equal. Otherwise the comparison is delegated
        // to the stats' own equals.
        return (this.stats == null) ? (other.stats == null) : this.stats.equals(other.stats);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // This mirrors equals. Null stats give 31 × 1 + 0 = 31.
        result = prime * result + ((stats == null) ? 0 : stats.hashCode());
        return result;
    }
}
