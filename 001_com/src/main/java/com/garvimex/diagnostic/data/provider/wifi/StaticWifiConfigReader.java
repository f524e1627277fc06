/*
 * Extracts static IP details from a WifiConfiguration by reading its ipAssignment and
 * linkProperties fields through reflection, then the link address, route and DNS lists inside the
 * link properties. The constructor caches these objects once. The getters then derive strings from
 * them and return "" whenever the assignment is not STATIC. Reflective failures in the constructor
 * and helpers are caught and reported to BugTracker and lead to empty results.
 */
package com.garvimex.diagnostic.data.provider.wifi;

import android.annotation.TargetApi;
import android.net.wifi.WifiConfiguration;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.ReflectionUtils;
import com.garvimex.diagnostic.builder.NetworkUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;

// Reads the static IP settings from hidden WifiConfiguration fields via reflection.
@TargetApi(16)
public final class StaticWifiConfigReader implements IpConfiguration {
    /**
     * Assigned last in the constructor, so it is true only when every earlier reflective read
     * succeeded. The getters check it before they touch the lists.
     */
    private boolean staticIp;
    private WifiConfiguration config;
    private Object ipAssignment;
    private Object linkProperties;
    private ArrayList<? extends Object> linkAddresses;
    private ArrayList<? extends Object> routes;
    private ArrayList<? extends Object> dnses;

    public StaticWifiConfigReader(WifiConfiguration wifiConfig) {
        // A null configuration is rejected immediately, while reflective failures below are only
        // reported.
        if (wifiConfig == null) {
            throw new IllegalArgumentException("wifiConfig can not be null.");
        } else {
            this.config = wifiConfig;

            try {
                this.ipAssignment = ReflectionUtils.getField(this.config, "ipAssignment");
                this.linkProperties = ReflectionUtils.getField(this.config, "linkProperties");
                this.linkAddresses = (ArrayList)ReflectionUtils.getDeclaredField(this.linkProperties, "mLinkAddresses");
                this.routes = (ArrayList)ReflectionUtils.getDeclaredField(this.linkProperties, "mRoutes");
                this.dnses = (ArrayList)ReflectionUtils.getDeclaredField(this.linkProperties, "mDnses");
                // Compares the enum constant's name with "STATIC"; a failed name lookup yields ""
                // and so false.
                this.staticIp = "STATIC".equals(this.readIpAssignment());
            } catch (Exception e) {
                BugTracker.report("Error getting WifiConfiguration properties.", e);
            }

        }
    }

    @Override
    public final boolean isStaticIp() {
        return this.staticIp;
    }

    @Override
    public final String getGateway() {
        return this.staticIp ? this.readGateway() : "";
    }

    @Override
    public final String getNetmask() {
        return this.staticIp ? this.readNetmask() : "";
    }

    @Override
    public final String getDns1() {
        return this.staticIp ? (this.dnses.size() > 0 ? ((Inet4Address)this.dnses.get(0)).getHostAddress() : "") : "";
    }

    @Override
    public final String getDns2() {
        // Needs at least two entries; with one DNS server, only getDns1 returns an address.
        return this.staticIp ? (this.dnses.size() >= 2 ? ((Inet4Address) this.dnses.get(1)).getHostAddress() : "") : "";
    }

    /**
     * Calls name() on the ipAssignment value reflectively and returns "" on failure.
     */
    private String readIpAssignment() {
        String ip;
        try {
            ip = (String) ReflectionUtils.invoke(this.ipAssignment, "name");
        } catch (Exception e) {
            BugTracker.report("Error getting ipAssignment.", e);
            ip = "";
        }

        return ip;
    }

    // Returns the gateway of the first default route.
    private String readGateway() {
        // Skips routes that are not marked default and routes whose fields cannot be read. The
        // first readable default route supplies the gateway, and "" means no such route was found.
        for (Object route : this.routes) {
            String gatewayHost;
            try {
                if (!((Boolean) ReflectionUtils.getDeclaredField(route, "mIsDefault")).booleanValue()) {
                    continue;
                }

                gatewayHost = ((InetAddress) ReflectionUtils.getDeclaredField(route, "mGateway")).getHostAddress();
            } catch (Exception e) {
                BugTracker.report("Failed reading network gateway:", e);
                continue;
            }
            return gatewayHost;
        }

        return "";
    }

    private String readNetmask() {
        // Uses only the first link address. Its address field is passed through NetworkUtils to
        // get a prefix length and then a netmask string; a null address or a failure gives "".
        if (this.linkAddresses.size() > 0) {
            Object addr = this.linkAddresses.get(0);

            try {
                Inet4Address address = (Inet4Address) ReflectionUtils.getDeclaredField(addr, "address");
                if (address != null) {
                    return NetworkUtils.toNetmaskString(NetworkUtils.getNetworkPrefixLength(address));
                }
            } catch (Exception e) {
                BugTracker.report("Failed reading network mask:", e);
            }
        }
        return "";
    }
}
