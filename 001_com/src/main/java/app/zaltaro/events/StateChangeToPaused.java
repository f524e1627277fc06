/*
 * PermissionAction value recording the ShareType and the initiating UserRole of a paused state.
 * Equality and hashing use both fields, compared by reference.
 */
package app.zaltaro.events;

import app.model.UserRole;
import app.share.ShareType;

public final class StateChangeToPaused extends PermissionAction {
    public final UserRole initiator;
    public final ShareType sessionType;

    public StateChangeToPaused(ShareType sessionType, UserRole initiator) {
        this.sessionType = sessionType;
        this.initiator = initiator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StateChangeToPaused)) return false;
        StateChangeToPaused stateChangeToPaused = (StateChangeToPaused) obj;
        // A differing sessionType returns false early; otherwise the initiators decide the result.
        if (this.sessionType != stateChangeToPaused.sessionType) return false;
        return this.initiator == stateChangeToPaused.initiator;
    }

    /**
     * Computed as initiator + 31 × sessionType, matching equals so equal objects hash alike. For
     * example, hashes 7 and 2 give 7 + 62 = 69. A null field throws NullPointerException.
     */
    @Override
    public final int hashCode() {
        return this.initiator.hashCode() + (this.sessionType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ZaltaRoStateChangeToPaused(sessionType=" + this.sessionType + ", initiator=" + this.initiator + ")";
    }
}
