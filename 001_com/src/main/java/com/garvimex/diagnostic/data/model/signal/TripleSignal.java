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
     * The first three arguments go to the CellSignal constructor; i4 to i6 fill rssi to ber
     * in order.
     */
    public TripleSignal(int i, int i2, int i3, int i4, int i5, int i6) {
        super(i, i2, i3);
        rssi = i4;
        timingAdvance = i5;
        ber = i6;
        csq = i2;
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
