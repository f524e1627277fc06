/*
 * PermissionAction value carrying one OnOffState. Two instances are equal when they hold the same
 * action reference, and toString prints it under the name ZaltaRoFlashlightTap.
 */
package app.zaltaro.events;

import app.model.OnOffState;

public final class FlashlightTap extends PermissionAction {
    public final OnOffState action;

    public FlashlightTap(OnOffState action) {
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FlashlightTap)) return false;
        return this.action == ((FlashlightTap) obj).action;
    }

    /**
     * Throws NullPointerException if action is null, although equals accepts a null action.
     */
    @Override
    public final int hashCode() {
        return this.action.hashCode();
    }

    @Override
    public final String toString() {
        return "ZaltaRoFlashlightTap(action=" + this.action + ")";
    }
}
