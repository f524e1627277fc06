package com.garvimex.diagnostic.data.model.signal;

public final class TripleSignal extends CellSignal {
    public final int getRssi() {
        return rssi;
    }

    public final int getTimingAdvance() {
        return timingAdvance;
    }

    public final int getBitErrorRate() {
        return ber;
    }

    /**
     * The first three arguments go to the CellSignal constructor; the other three fill rssi to ber
     * in order.
     */
    public TripleSignal(int level, int asuLevel, int dbm, int rssi, int timingAdvance, int ber) {
        super(level, asuLevel, dbm);
        this.rssi = rssi;
        this.timingAdvance = timingAdvance;
        this.ber = ber;
        csq = asuLevel;
    }

    /**
     * These fields are public and non-final, so getter results can change after construction.
     */
    public int rssi;
    public int timingAdvance;
    public int ber;
    /** The GSM CSQ, which is the signal's ASU level. */
    public int csq;
}
