package com.garvimex.diagnostic.data.model.signal;

/**
 * CDMA and EVDO signal strength.
 */
public final class CdmaSignalStrength extends CellSignal {
    public final int cdmaDbm;
    public final int cdmaEcio;
    public final int cdmaLevel;
    public final int evdoDbm;
    public final int evdoEcio;
    public final int evdoSnr;
    public final int evdoLevel;

    public CdmaSignalStrength(int level, int asuLevel, int dbm, int cdmaDbm, int cdmaEcio, int cdmaLevel, int evdoDbm, int evdoEcio, int evdoSnr, int evdoLevel) {
        super(level, asuLevel, dbm);
        this.cdmaDbm = cdmaDbm;
        this.cdmaEcio = cdmaEcio;
        this.cdmaLevel = cdmaLevel;
        this.evdoDbm = evdoDbm;
        this.evdoEcio = evdoEcio;
        this.evdoSnr = evdoSnr;
        this.evdoLevel = evdoLevel;
    }

    public final int getCdmaDbm() {
        return cdmaDbm;
    }

    public final int getCdmaEcio() {
        return cdmaEcio;
    }

    public final int getCdmaLevel() {
        return cdmaLevel;
    }

    public final int getEvdoDbm() {
        return evdoDbm;
    }

    public final int getEvdoEcio() {
        return evdoEcio;
    }

    public final int getEvdoSnr() {
        return evdoSnr;
    }

    public final int getEvdoLevel() {
        return evdoLevel;
    }
}
