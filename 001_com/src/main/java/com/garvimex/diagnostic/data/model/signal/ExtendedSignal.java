package com.garvimex.diagnostic.data.model.signal;

public final class ExtendedSignal extends CellSignal {
    public final int getValueD() {
        return valueD;
    }

    public final int getValueE() {
        return valueE;
    }

    public final int getValueF() {
        return valueF;
    }

    public final int getValueG() {
        return valueG;
    }

    public final int getValueH() {
        return valueH;
    }

    public final int getValueI() {
        return valueI;
    }

    /**
     * The first three arguments go to CellSignal; i4 to i9 map to valueD through valueI in order.
     */
    public ExtendedSignal(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        super(i, i2, i3);
        valueD = i4;
        valueE = i5;
        valueF = i6;
        valueG = i7;
        valueH = i8;
        valueI = i9;
    }

    /**
     * Public, non-final fields, so the values can be reassigned after construction.
     */
    public int valueD;
    public int valueE;
    public int valueF;
    public int valueG;
    public int valueH;
    public int valueI;
}
