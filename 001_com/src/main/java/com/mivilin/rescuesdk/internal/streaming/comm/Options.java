/*
 * Holds the outcome of remote control option negotiation: the accepted RcOption values, the
 * default quality and whether the connection type should be sent. equals and hashCode both use all
 * three fields, so they stay consistent.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.google.common.base.Objects;
import com.mivilin.rescuesdk.internal.streaming.Quality;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Options {
    private Set<RcOption> rcOptions;
    /**
     * Null unless setQuality is called.
     */
    private Quality quality;
    private boolean sendConnType;

    public Options() {
        this.rcOptions = new HashSet<RcOption>();
    }

    /**
     * Returns the live set, so changes made by the caller show up in this object and in its equals
     * and hashCode.
     */
    public Set<RcOption> getRcOptions() {
        return this.rcOptions;
    }

    public Quality getQuality() {
        return this.quality;
    }

    public boolean isSendConnType() {
        return this.sendConnType;
    }

    public void addRcOption(RcOption option) {
        this.rcOptions.add(option);
    }

    public void setQuality(Quality quality) {
        this.quality = quality;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Options)) return false;
        Options options = (Options) o;
        // Quality is compared with ==, so it matches only when both hold the same Quality instance
        // or both are null.
        return isSendConnType() == options.isSendConnType() &&
                getQuality() == options.getQuality() &&
                Objects.equal(rcOptions, options.rcOptions);
    }

    public void setSendConnType(boolean sendConnType) {
        this.sendConnType = sendConnType;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{isSendConnType(), getQuality(), rcOptions});
    }
}
