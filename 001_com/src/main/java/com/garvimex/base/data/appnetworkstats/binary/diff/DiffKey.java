/*
 * Identifies one traffic series by uid, type and foreground flag, and serves as the HashMap key in
 * NetworkStatsDiffer. equals and hashCode both cover all three fields, so a foreground series and
 * a background series with the same uid and type are stored as separate snapshots.
 */
package com.garvimex.base.data.appnetworkstats.binary.diff;

public final class DiffKey {

    public final int uid;

    public final int type;

    public final boolean foreground;

    public DiffKey(int uid, int type, boolean foreground) {
        this.uid = uid;
        this.type = type;
        this.foreground = foreground;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        DiffKey diffKey = (DiffKey) o;

        if (this.uid != diffKey.uid) return false;
        if (this.type != diffKey.type) return false;
        return this.foreground == diffKey.foreground;
    }

    @Override
    public final int hashCode() {
        int result = this.uid;
        result = 31 * result + this.type;
        result = 31 * result + (this.foreground ? 1 : 0);
        return result;
    }

}
