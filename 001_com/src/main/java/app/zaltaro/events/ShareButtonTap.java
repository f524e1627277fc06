/*
 * PermissionAction value carrying the ShareType of a share-button tap. Equality compares that
 * field by reference with ==, and toString labels it ZaltaRoShareButtonTap.
 */
package app.zaltaro.events;

import app.share.ShareType;

public final class ShareButtonTap extends PermissionAction {
    public final ShareType sessionType;

    public ShareButtonTap(ShareType sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShareButtonTap)) return false;
        return this.sessionType == ((ShareButtonTap) obj).sessionType;
    }

    /**
     * Calls hashCode on sessionType, so a null sessionType throws here even though equals handles
     * it.
     */
    @Override
    public final int hashCode() {
        return this.sessionType.hashCode();
    }

    @Override
    public final String toString() {
        return "ZaltaRoShareButtonTap(sessionType=" + this.sessionType + ")";
    }
}
