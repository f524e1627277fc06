package com.garvimex.diagnostic.data.model.signal;

public final class TripleSignal extends CellSignal {
    public final int getValueD() {
        return valueD;
    }

    public final int getValueE() {
        return valueE;
    }

    public final int getValueF() {
        return valueF;
    }

    /**
     * The first three arguments go to the CellSignal constructor; i4 to i6 fill valueD to valueF
     * in order.
     */
    public TripleSignal(int i, int i2, int i3, int i4, int i5, int i6) {
        super(i, i2, i3);
        valueD = i4;
        valueE = i5;
        valueF = i6;
    }

    /**
     * These fields are public and non-final, so getter results can change after construction.
     */
    public int valueD;
    public int valueE;
    public int valueF;
}
