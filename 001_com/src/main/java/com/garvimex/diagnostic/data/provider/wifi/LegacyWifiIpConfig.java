/*
 * Reads a Wi-Fi network's static IP settings from a WifiConfiguration by reflection on its
 * ipAssignment and linkProperties fields. The constructor caches the link-address, route and DNS
 * lists and sets staticIp from the assignment's enum name, and the getters read those lists. Each
 * getter returns "" unless staticIp is true. Reflection errors go to BugTracker rather than being
 * thrown.
 */
package com.garvimex.diagnostic.data.provider.wifi;

import android.net.wifi.WifiConfiguration;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.ReflectionUtils;
import com.garvimex.diagnostic.util.NetworkAddressUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;

public final class LegacyWifiIpConfig implements WifiIpConfig {

    public Object ipAssignment;
    public Object linkProperties;
    public ArrayList<?> linkAddresses;
    public ArrayList<?> routes;
    public ArrayList<?> dnses;

    public WifiConfiguration configuration;
    public boolean staticIp;

    public LegacyWifiIpConfig(WifiConfiguration configuration) {
        this.configuration = configuration;
        // Later reads depend on earlier ones. A failure anywhere skips the rest and leaves
        // staticIp false, so the getters' staticIp check keeps them away from lists that were
        // never filled.
        try {
            ipAssignment = ReflectionUtils.getField(configuration, "ipAssignment");
            linkProperties = ReflectionUtils.getField(this.configuration, "linkProperties");
            linkAddresses = (ArrayList<?>) ReflectionUtils.getDeclaredField(linkProperties, "mLinkAddresses");
            routes = (ArrayList<?>) ReflectionUtils.getDeclaredField(linkProperties, "mRoutes");
            dnses = (ArrayList<?>) ReflectionUtils.getDeclaredField(linkProperties, "mDnses");

            staticIp = "STATIC".equals(getIpAssignmentName());

        } catch (Exception e) {
            BugTracker.report("Error getting WifiConfiguration properties.", e);
        }
    }

    @Override
    public String getDnsSecondary() {
        // Example: with only one DNS entry the size check fails and "" is returned.
        return staticIp && dnses.size() >= 2 ? ((Inet4Address) dnses.get(1)).getHostAddress() : "";
    }

    @Override
    public boolean isStaticIp() {
        return staticIp;
    }

    @Override
    public String getDnsPrimary() {
        return staticIp && dnses.size() >= 1 ? ((Inet4Address) dnses.get(0)).getHostAddress() : "";
    }

    @Override
    public String getNetmask() {
        String netmask = "";
        // Only the first link address counts. Its address goes through getPrefixLength and then
        // prefixToNetmask, and a reflection failure is reported and leaves "".
        if (staticIp && linkAddresses.size() >= 1) {
            Object linkAddress = linkAddresses.get(0);
            try {
                Inet4Address address = (Inet4Address) ReflectionUtils.getDeclaredField(linkAddress, "address");
                if (address != null) {
                    netmask = NetworkAddressUtils.prefixToNetmask(NetworkAddressUtils.getPrefixLength(address));
                }
            } catch (Exception e) {
                BugTracker.report("Failed reading network mask:", e);
            }
        }
        return netmask;
    }

    @Override
    public String getGateway() {
        String gateway = "";
        // The first route flagged mIsDefault supplies the gateway. A route that fails to read is
        // reported, and the loop carries on with the next.
        if (staticIp) for (Object route : routes) {
            try {
                if ((Boolean) ReflectionUtils.getDeclaredField(route, "mIsDefault")) {
                    gateway = ((InetAddress) ReflectionUtils.getDeclaredField(route, "mGateway")).getHostAddress();
                    break;
                }
            } catch (Exception e) {
                BugTracker.report("Failed reading network gateway:", e);
            }
        }
        return gateway;
    }

    // Name of the ipAssignment enum constant, or "" if it cannot be read.
    public String getIpAssignmentName() {
        try {
            return (String) ReflectionUtils.invoke(ipAssignment, "name");
        } catch (Exception e) {
            BugTracker.report("Error getting ipAssignment.", e);
            return "";
        }
    }

}
