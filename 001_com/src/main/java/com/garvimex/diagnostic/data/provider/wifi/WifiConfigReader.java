/*
 * Reads static IP details from a WifiConfiguration by reflectively calling getIpAssignment and
 * getStaticIpConfiguration, then reading the gateway, dnsServers and ipAddress fields of the
 * result. All values are computed once in the constructor, and the getters return them as stored.
 * Each field is read in its own try block, so one failure leaves only that value at its ""
 * default; every failure is reported to BugTracker.
 */
package com.garvimex.diagnostic.data.provider.wifi;

import android.annotation.TargetApi;
import android.net.LinkAddress;
import android.net.wifi.WifiConfiguration;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.ReflectionUtils;
import com.garvimex.diagnostic.builder.NetworkUtils;

import java.net.InetAddress;
import java.util.List;

// Reads the static IP settings from the hidden StaticIpConfiguration via reflection.
@TargetApi(21)
public final class WifiConfigReader implements IpConfiguration {
    private boolean staticIp;
    private String gateway;
    private String dns1;
    private String dns2;
    private String netmask;

    public WifiConfigReader(WifiConfiguration wifiConfig) {
        // These defaults make every getter return "" instead of null when a value cannot be read.
        this.gateway = "";
        this.dns1 = "";
        this.dns2 = "";
        this.netmask = "";

        try {
            Object ipa = ReflectionUtils.invoke(wifiConfig, "getIpAssignment");
            // This flag does not gate the reads below: the address strings are filled from any
            // StaticIpConfiguration returned, whatever the assignment.
            this.staticIp = "STATIC".equals(ReflectionUtils.invoke(ipa, "name"));
        } catch (Exception e) {
            BugTracker.report("Error getting ipAssignment.", e);
        }

        // Null when the call fails or returns nothing; in that case all four strings keep their
        // defaults.
        Object staticIpConfig = readStaticIpConfig(wifiConfig);
        if (staticIpConfig != null) {
            try {
                InetAddress gatewayAddr = (InetAddress)ReflectionUtils.getDeclaredField(staticIpConfig, "gateway");
                if (gatewayAddr != null) {
                    this.gateway = gatewayAddr.getHostAddress();
                }
            } catch (Exception e) {
                BugTracker.report("Error reading gateway field.", e);
            }

            try {
                List<InetAddress> dnses = (List)ReflectionUtils.getDeclaredField(staticIpConfig, "dnsServers");
                if (dnses != null) {
                    if (dnses.size() > 0) {
                        this.dns1 = dnses.get(0).getHostAddress();
                    }

                    // Example: a list with one server sets dns1 only and leaves dns2 as "".
                    if (dnses.size() > 1) {
                        this.dns2 = dnses.get(1).getHostAddress();
                    }
                }
            } catch (Exception e) {
                BugTracker.report("Error reading dnsServers field.", e);
            }

            try {
                LinkAddress ipAddress = (LinkAddress)ReflectionUtils.getDeclaredField(staticIpConfig, "ipAddress");
                if (ipAddress != null) {
                    // The prefix length, such as 24, is turned into a netmask string by
                    // NetworkUtils.
                    this.netmask = NetworkUtils.toNetmaskString(ipAddress.getPrefixLength());
                }
            } catch (Exception e) {
                BugTracker.report("Error reading ipAddress field.", e);
            }
        }

    }

    @Override
    public final boolean isStaticIp() {
        return this.staticIp;
    }

    @Override
    public final String getGateway() {
        return this.gateway;
    }

    @Override
    public final String getNetmask() {
        return this.netmask;
    }

    @Override
    public final String getDns1() {
        return this.dns1;
    }

    @Override
    public final String getDns2() {
        return this.dns2;
    }

    /**
     * Returns null instead of throwing when the method cannot be called.
     */
    private static Object readStaticIpConfig(WifiConfiguration wifiConfig) {
        Object staticIpConfig = null;

        try {
            staticIpConfig = ReflectionUtils.invoke(wifiConfig, "getStaticIpConfiguration");
        } catch (Exception e) {
            BugTracker.report("Error calling getStaticIpConfiguration.", e);
        }

        return staticIpConfig;
    }
}
