/*
 * Immutable value for one gateway: a host name and an integer weight, read from JSON through Gson
 * under the names HostName and Weighted. Equality and hash code both use the host and the weight,
 * so two entries with the same host but different weights are distinct.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

import com.google.gson.annotations.SerializedName;

public final class Gateway {

    @SerializedName("HostName")
    private final String host;

    /**
     * GatewaySelectorImpl treats this as a relative share: a gateway with weight 3 among weights 3
     * and 1 is picked about three times in four.
     */
    @SerializedName("Weighted")
    private final int weight;

    public Gateway(String host, int weight) {
        this.host = host;
        this.weight = weight;
    }

    public String getHost() {
        return host;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        if (!(obj instanceof Gateway))
            return false;

        Gateway that = (Gateway) obj;
        // A null host equals only another null host, so two hostless gateways with equal weights
        // compare equal.
        if (this.host == null) {
            if (that.host != null)
                return false;
        } else if (!this.host.equals(that.host))
            return false;

        return weight == that.weight;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null host adds 0, which keeps the hash consistent with equals treating two null hosts
        // as equal.
        result = prime * result + ((host == null) ? 0 : host.hashCode());
        result = prime * result + weight;

        return result;
    }

    @Override
    public String toString() {
        return "Gateway [host=" + host + ", weight=" + weight + "]";
    }
}
