/*
 * Pairs a CellSignal origin with a SignalBase target and an enabled flag; the constructor stores
 * all three unchanged.
 */
package com.garvimex.diagnostic.data.model.signal;

public final class SignalLink {
    public CellSignal origin;
    public SignalBase target;
    public boolean enabled;

    public SignalLink(CellSignal origin, SignalBase target, boolean enabled) {
        this.enabled = enabled;
        this.origin = origin;
        this.target = target;
    }
}
