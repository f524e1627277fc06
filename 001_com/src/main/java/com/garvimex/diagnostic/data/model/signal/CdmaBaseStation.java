package com.garvimex.diagnostic.data.model.signal;

/**
 * A CDMA base station's identity and position.
 */
public final class CdmaBaseStation extends SignalBase {
    public final int id;
    public final int latitude;
    public final int longitude;
    public final int sid;
    public final int nid;

    public CdmaBaseStation(int id, int latitude, int longitude, int sid, int nid) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sid = sid;
        this.nid = nid;
    }

    public final int getBasestationId() {
        return id;
    }

    public final int getLatitude() {
        return latitude;
    }

    public final int getLongitude() {
        return longitude;
    }

    public final int getSystemId() {
        return sid;
    }

    public final int getNetworkId() {
        return nid;
    }
}
