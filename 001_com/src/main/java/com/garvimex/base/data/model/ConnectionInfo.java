/*
 * Describes a network connection by its type, carrier name and network subtype; the public
 * constructor fills both strings with "Unknown".
 */
package com.garvimex.base.data.model;

public final class ConnectionInfo {

    public enum ConnectionType {
        MOBILE,
        WIFI,
        ETHERNET,
        BLUETOOTH,
        UNKNOWN,
        DISCONNECTED, DUMMY, VPN
    }

    public ConnectionType type;
    public String carrierName;
    public String networkSubtype;

    private ConnectionInfo(ConnectionType type, String carrierName, String networkSubtype) {
        this.type = type;
        this.carrierName = carrierName;
        this.networkSubtype = networkSubtype;
    }

    public ConnectionInfo(ConnectionType type) {
        this(type, "Unknown", "Unknown");
    }
}
