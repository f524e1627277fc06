package com.garvimex.diagnostic.data.model.signal;

public final class ExtendedSignal extends CellSignal {
    public final int getRssi() {
        return rssi;
    }

    public final int getRsrp() {
        return rsrp;
    }

    public final int getRsrq() {
        return rsrq;
    }

    public final int getRssnr() {
        return rssnr;
    }

    public final int getCqi() {
        return cqi;
    }

    public final int getTimingAdvance() {
        return timingAdvance;
    }

    /**
     * The first three arguments go to CellSignal; i4 to i9 map to rssi through timingAdvance in order.
     */
    public ExtendedSignal(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        super(i, i2, i3);
        rssi = i4;
        rsrp = i5;
        rsrq = i6;
        rssnr = i7;
        cqi = i8;
        timingAdvance = i9;
    }

    /**
     * Public, non-final fields, so the values can be reassigned after construction.
     */
    public int rssi;
    public int rsrp;
    public int rsrq;
    public int rssnr;
    public int cqi;
    public int timingAdvance;
}
