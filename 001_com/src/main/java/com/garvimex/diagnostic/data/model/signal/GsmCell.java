package com.garvimex.diagnostic.data.model.signal;

/**
 * A GSM cell's identity.
 */
public final class GsmCell extends SignalBase {
    public final int lac;
    public final int cid;
    public final int arfcn;
    public final int bsic;

    public GsmCell(int lac, int cid, int arfcn, int bsic) {
        this.lac = lac;
        this.cid = cid;
        this.arfcn = arfcn;
        this.bsic = bsic;
    }

    public final int getLac() {
        return lac;
    }

    public final int getCid() {
        return cid;
    }

    public final int getArfcn() {
        return arfcn;
    }

    public final int getBsic() {
        return bsic;
    }
}
