/*
 * Pulls static IP settings out of pre-Lollipop WifiConfiguration objects by reading hidden fields
 * through ReflectionUtils. The constructor captures the assignment enum and the link-property
 * lists once. The getters then return empty strings unless the assignment is STATIC, and only in
 * that case do they walk the captured lists for the gateway, netmask and DNS servers. Reflection
 * failures are reported to ErrorReporter2 rather than thrown.
 */
package com.garnenex.diagnostic.data.ipconfig;

import android.net.wifi.WifiConfiguration;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.ReflectionUtils;
import com.garnenex.diagnostic.system.NetworkAddressUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Extracts Ip information from a WifiConfiguration instance that supports API pre Lollipop.
 */
public class LegacyIpInfo implements IpInfo {
    private WifiConfiguration wifiConfig;
    /**
     * Enum value of the hidden assignment field; the text of its name() is compared with STATIC.
     */
    private Object ipAssignment;
    private Object linkProperties;
    /**
     * Lists of hidden framework types read from the link properties; their elements are accessed
     * only by reflection or by casting to an address type.
     */
    private ArrayList<? extends Object> linkAddresses;
    private ArrayList<? extends Object> routes;
    private ArrayList<? extends Object> dnses;         // InetAddress type.
    private boolean isStaticIp;

    public LegacyIpInfo(WifiConfiguration wifiConfig) {
        if (wifiConfig == null)
            throw new IllegalArgumentException("wifiConfig can not be null.");

        this.wifiConfig = wifiConfig;

        try {
            // If any lookup throws, the later fields stay null and isStaticIp stays false, so the
            // interface getters return empty strings.
            ipAssignment = ReflectionUtils.getField(wifiConfig, "ipAssignment");
            linkProperties = ReflectionUtils.getField(wifiConfig, "linkProperties");

            linkAddresses = (ArrayList<? extends Object>) ReflectionUtils.getDeclaredField(linkProperties, "mLinkAddresses");
            routes = (ArrayList<? extends Object>) ReflectionUtils.getDeclaredField(linkProperties, "mRoutes");
            dnses = (ArrayList<? extends Object>) ReflectionUtils.getDeclaredField(linkProperties, "mDnses");

            isStaticIp = "STATIC".equals(getIpAssignmentName());
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Error getting WifiConfiguration properties.", e);
        }
    }

    @Override
    public boolean isStaticIp() {
        return isStaticIp;
    }

    @Override
    public String getGateway() {
        return isStaticIp ? findDefaultGateway() : "";
    }

    @Override
    public String getNetmask() {
        return isStaticIp ? readNetmask() : "";
    }

    @Override
    public String getDns1() {
        return isStaticIp ? readDns1() : "";
    }

    @Override
    public String getDns2() {
        return isStaticIp ? readDns2() : "";
    }

    public String getIpAssignmentName() {
        String assignment = "";

        try {
            // Calls the enum's name() method, giving text such as STATIC; a failure yields the
            // empty string, which counts as not static.
            assignment = (String) ReflectionUtils.invoke(ipAssignment, "name");
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Error getting ipAssignment.", e);
        }

        return assignment;
    }

    /**
     * Finds the default route among all defined routes.
     */
    public String findDefaultGateway() {
        String gateway = "";
        boolean done = false;
        Iterator<? extends Object> i = routes.iterator();

        // Stops at the first route flagged default. A route whose fields cannot be read is logged
        // and skipped, and with no default route the result is empty.
        while (!done && i.hasNext()) {
            Object route = i.next();

            try {
                boolean isDefault = (Boolean) ReflectionUtils.getDeclaredField(route, "mIsDefault");

                if (isDefault) {
                    InetAddress address = (InetAddress)ReflectionUtils.getDeclaredField(route, "mGateway");
                    gateway = address.getHostAddress();
                    done = true;
                }
            } catch (Exception e) {
                ErrorReporter2.getInstance().logError("Failed reading network gateway:", e);
            }
        }

        return gateway;
    }

    public String readNetmask() {
        // NOTE: only the first linkAddress is handled.
        if (linkAddresses.size() >= 1) {
            Object linkAddress = linkAddresses.get(0);

            try {
                // NetworkAddressUtils derives the prefix length from the address and then turns it
                // into netmask text.
                Inet4Address address = (Inet4Address) ReflectionUtils.getDeclaredField(linkAddress, "address");

                if (address != null) {
                    return NetworkAddressUtils.prefixToNetmask(NetworkAddressUtils.getNetworkPrefixLength(address));
                }
            } catch (Exception e) {
                ErrorReporter2.getInstance().logError("Failed reading network mask:", e);
            }
        }

        return "";
    }

    public String readDns1() {
        // Returns the host address of the first DNS entry, or empty when the list has none.
        return (dnses.size() >= 1) ? ((Inet4Address) dnses.get(0)).getHostAddress() : "";
    }

    public String readDns2() {
        // Needs at least two entries, so with a single DNS server only readDns1 returns a value.
        return (dnses.size() >= 2) ? ((Inet4Address) dnses.get(1)).getHostAddress() : "";
    }
}
