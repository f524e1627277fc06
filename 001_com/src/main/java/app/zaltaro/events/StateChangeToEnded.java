/*
 * PermissionAction value recording the ShareType and the UserRole that initiated an ended state.
 * Two instances are equal only when both fields are the same references.
 */
package app.zaltaro.events;

import app.model.UserRole;
import app.share.ShareType;

public final class StateChangeToEnded extends PermissionAction {
    public final UserRole initiator;
    public final ShareType sessionType;

    public StateChangeToEnded(ShareType sessionType, UserRole initiator) {
        this.sessionType = sessionType;
        this.initiator = initiator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StateChangeToEnded)) return false;
        StateChangeToEnded stateChangeToEnded = (StateChangeToEnded) obj;
        // sessionType is checked first, and a mismatch returns false without looking at initiator.
        if (this.sessionType != stateChangeToEnded.sessionType) return false;
        return this.initiator == stateChangeToEnded.initiator;
    }

    /**
     * Computed as initiator + 31 × sessionType, so with hashes 3 and 10 the result is 3 + 310 =
     * 313. Either field being null throws NullPointerException.
     */
    @Override
    public final int hashCode() {
        return this.initiator.hashCode() + (this.sessionType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ZaltaRoStateChangeToEnded(sessionType=" + this.sessionType + ", initiator=" + this.initiator + ")";
    }
}
