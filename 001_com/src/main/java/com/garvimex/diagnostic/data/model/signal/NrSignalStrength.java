package com.garvimex.diagnostic.data.model.signal;

/**
 * 5G NR signal strength, CSI and SS measurements.
 */
public final class NrSignalStrength extends CellSignal {
    public final int csiRsrp;
    public final int csiRsrq;
    public final int csiSinr;
    public final int ssRsrp;
    public final int ssRsrq;
    public final int ssSinr;

    public NrSignalStrength(int level, int asuLevel, int dbm, int csiRsrp, int csiRsrq, int csiSinr, int ssRsrp, int ssRsrq, int ssSinr) {
        super(level, asuLevel, dbm);
        this.csiRsrp = csiRsrp;
        this.csiRsrq = csiRsrq;
        this.csiSinr = csiSinr;
        this.ssRsrp = ssRsrp;
        this.ssRsrq = ssRsrq;
        this.ssSinr = ssSinr;
    }

    public final int getCsiRsrp() {
        return csiRsrp;
    }

    public final int getCsiRsrq() {
        return csiRsrq;
    }

    public final int getCsiSinr() {
        return csiSinr;
    }

    public final int getSsRsrp() {
        return ssRsrp;
    }

    public final int getSsRsrq() {
        return ssRsrq;
    }

    public final int getSsSinr() {
        return ssSinr;
    }
}
