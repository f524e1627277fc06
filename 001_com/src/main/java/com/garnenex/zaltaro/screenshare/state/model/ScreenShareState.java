/*
 * Holds one final flag telling whether sharing is on. Two states are equal when their flags match,
 * and null or other types never are.
 */
package com.garnenex.zaltaro.screenshare.state.model;

public class ScreenShareState {

    public ScreenShareState(boolean active) {
        this.active = active;
    }

    public final boolean active;

    @Override public boolean equals(Object o) {
        boolean eq = true;
        if(this != o) {
            eq = false;
            if (o instanceof ScreenShareState) {
                eq = active == ((ScreenShareState)o).active;
            }
        }
        return eq;
    }

    @Override public int hashCode() {
        // Consistent with equals: every active state hashes to 1 and every inactive state to 0.
        return this.active?1:0;
    }

}
