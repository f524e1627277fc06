package com.garvimex.diagnostic.data.model.signal;

import java.util.Set;

public final class SummarySignal extends SignalBase {
    public final int getValueE() {
        return valueE;
    }

    public final int getValueD() {
        return valueD;
    }

    public final int getValueA() {
        return valueA;
    }

    public final int getValueC() {
        return valueC;
    }

    public final int getValueB() {
        return valueB;
    }

    public SummarySignal(int valueA, int valueB, int valueC, int valueD, int valueE, int[] ids, Set<String> names) {
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
        this.valueE = valueE;
        // A null ids becomes an empty array so callers can iterate without a null check; a
        // non-null array is stored as passed.
        this.ids = ids == null ? new int[0] : ids;
        // names is stored as passed and may be null.
        this.names = names;
    }

    public final int valueA;
    public final int valueB;
    public final int valueC;
    public final int valueD;
    public final int valueE;

    /**
     * Final fixes only the reference; the array contents stay writable.
     */
    public final int[] ids;
    public final Set<String> names;
}
