/*
 * PermissionAction value carrying the ShareType of a started session. Equality is reference
 * identity of that one field, and toString labels it ZaltaRoStateChangeToStarted.
 */
package app.zaltaro.events;

import app.share.ShareType;

public final class StateChangeToStarted extends PermissionAction {
    public final ShareType sessionType;

    public StateChangeToStarted(ShareType sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StateChangeToStarted)) return false;
        return this.sessionType == ((StateChangeToStarted) obj).sessionType;
    }

    /**
     * Delegates to sessionType, so a null sessionType throws NullPointerException here.
     */
    @Override
    public final int hashCode() {
        return this.sessionType.hashCode();
    }

    @Override
    public final String toString() {
        return "ZaltaRoStateChangeToStarted(sessionType=" + this.sessionType + ")";
    }
}
