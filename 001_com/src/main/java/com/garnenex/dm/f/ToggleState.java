/*
 * Immutable pair of flags: locked and visible.
 */
package com.garnenex.dm.f;

public class ToggleState {
    public final boolean locked;
    public final boolean visible;

    public ToggleState(boolean locked, boolean visible) {

        this.locked = locked;
        this.visible = visible;
    }
}
