package com.garvimex.diagnostic.data.model.signal;

import java.util.Set;

public final class SummarySignal extends SignalBase {
    public final int getBandwidth() {
        return bandwidth;
    }

    public final int getEarfcn() {
        return earfcn;
    }

    public final int getCi() {
        return ci;
    }

    public final int getTac() {
        return tac;
    }

    public final int getPci() {
        return pci;
    }

    public SummarySignal(int ci, int pci, int tac, int earfcn, int bandwidth, int[] bands, Set<String> additionalPlmns) {
        this.ci = ci;
        this.pci = pci;
        this.tac = tac;
        this.earfcn = earfcn;
        this.bandwidth = bandwidth;
        // A null bands becomes an empty array so callers can iterate without a null check; a
        // non-null array is stored as passed.
        this.bands = bands == null ? new int[0] : bands;
        // additionalPlmns is stored as passed and may be null.
        this.additionalPlmns = additionalPlmns;
    }

    public final int ci;
    public final int pci;
    public final int tac;
    public final int earfcn;
    public final int bandwidth;

    /**
     * Final fixes only the reference; the array contents stay writable.
     */
    public final int[] bands;
    public final Set<String> additionalPlmns;
}
