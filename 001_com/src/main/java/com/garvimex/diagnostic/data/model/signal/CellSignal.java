package com.garvimex.diagnostic.data.model.signal;

/**
 * A cell's signal strength: level, ASU level and dBm, as the platform reports them.
 */
public class CellSignal extends SignalBase {
    public final int level;
    public final int asuLevel;
    public final int dbm;

    public CellSignal(int level, int asuLevel, int dbm) {
        this.level = level;
        this.asuLevel = asuLevel;
        this.dbm = dbm;
    }

    public final int getLevel() {
        return level;
    }

    public final int getAsuLevel() {
        return asuLevel;
    }

    public final int getDbm() {
        return dbm;
    }
}
