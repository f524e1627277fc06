/*
 * PermissionAction value for a resumed state change whose fields are fixed by the no-argument
 * constructor. As a result, every instance is equal to every other and they all share one hash
 * code.
 */
package app.zaltaro.events;

import app.model.UserRole;
import app.share.ShareType;

public final class StateChangeToResumed extends PermissionAction {
    public final UserRole initiator;
    public final ShareType sessionType;

    /**
     * Always stores CAMERA_SHARE initiated by USER; no other combination can be built through this
     * class.
     */
    public StateChangeToResumed() {
        super();
        this.sessionType = ShareType.CAMERA_SHARE;
        this.initiator = UserRole.USER;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StateChangeToResumed)) return false;
        StateChangeToResumed stateChangeToResumed = (StateChangeToResumed) obj;
        if (this.sessionType != stateChangeToResumed.sessionType) return false;
        return this.initiator == stateChangeToResumed.initiator;
    }

    /**
     * Computed as initiator + 31 × sessionType, the same combination the other two-field
     * state-change events use.
     */
    @Override
    public final int hashCode() {
        return this.initiator.hashCode() + (this.sessionType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ZaltaRoStateChangeToResumed(sessionType=" + this.sessionType + ", initiator=" + this.initiator + ")";
    }
}
