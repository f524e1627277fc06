/*
 * Holds one cell's extended signal readings: the three base values go up to CellSignal, and six
 * more integers (rssi, rsrp, rsrq, rssnr, cqi, timing advance) are kept here. The constructor
 * copies each argument unchanged, and each getter returns its field.
 */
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
     * The first three arguments go to CellSignal; the other six map to rssi through timingAdvance in order.
     */
    public ExtendedSignal(int level, int asuLevel, int dbm, int rssi, int rsrp, int rsrq, int rssnr, int cqi, int timingAdvance) {
        super(level, asuLevel, dbm);
        this.rssi = rssi;
        this.rsrp = rsrp;
        this.rsrq = rsrq;
        this.rssnr = rssnr;
        this.cqi = cqi;
        this.timingAdvance = timingAdvance;
    }

    /**
     * These fields are public and not final, so a direct write changes what the matching getter
     * returns.
     */
    public int rssi;
    public int rsrp;
    public int rsrq;
    public int rssnr;
    public int cqi;
    public int timingAdvance;
}
