package com.garvimex.base.data.appnetworkstats.model;

/**
 * One bucket of per-uid network usage. The network type (ConnectivityManager.TYPE_*) is read as
 * both {@code type} and {@code iface}.
 */
public final class NetworkStatsRecord {
    public final int uid;
    public final long rxBytes;
    public final long txBytes;
    public final int type;
    public final int iface;
    public final boolean foreground;

    public NetworkStatsRecord(int uid, long rxBytes, long txBytes, int type, boolean foreground) {
        this.uid = uid;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
        this.type = type;
        this.iface = type;
        this.foreground = foreground;
    }
}
