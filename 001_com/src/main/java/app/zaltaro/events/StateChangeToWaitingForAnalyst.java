/*
 * PermissionAction value carrying the ShareType of a session that has moved to waiting for an
 * analyst. Two instances are equal when sessionType is the same reference.
 */
package app.zaltaro.events;

import app.share.ShareType;

public final class StateChangeToWaitingForAnalyst extends PermissionAction {
    public final ShareType sessionType;

    public StateChangeToWaitingForAnalyst(ShareType sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StateChangeToWaitingForAnalyst)) return false;
        return this.sessionType == ((StateChangeToWaitingForAnalyst) obj).sessionType;
    }

    /**
     * Delegates to sessionType, so a null sessionType throws NullPointerException, while equals
     * treats two nulls as equal.
     */
    @Override
    public final int hashCode() {
        return this.sessionType.hashCode();
    }

    @Override
    public final String toString() {
        return "ZaltaRoStateChangeToWaitingForAnalyst(sessionType=" + this.sessionType + ")";
    }
}
