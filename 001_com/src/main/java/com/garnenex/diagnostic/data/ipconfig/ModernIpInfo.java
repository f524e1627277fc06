/*
 * Extracts IP settings from a Lollipop-or-later WifiConfiguration; IpInfoProvider picks this class
 * on those versions. Everything is read once in the constructor through reflection and cached in
 * string fields that default to empty, so the getters just return stored values. Each reader
 * catches and reports its own failure, so one unreadable field leaves the others filled.
 */
package com.garnenex.diagnostic.data.ipconfig;

import android.annotation.TargetApi;
import android.net.LinkAddress;
import android.net.wifi.WifiConfiguration;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.ReflectionUtils;
import com.garnenex.diagnostic.system.NetworkAddressUtils;

import java.net.InetAddress;
import java.util.List;

/**
 * Extracts IP information from a WifiConfiguration instance that supports the Lollipop version of the API.
 */
@TargetApi(21)
public class ModernIpInfo implements IpInfo {
    private String gateway = "";
    private String dns1 = "";
    private String dns2 = "";
    private boolean isStaticIp;
    private String netmask = "";

    public ModernIpInfo(WifiConfiguration wifiConfig) {
        // The assignment is read first and on its own. Gateway, DNS and netmask are filled
        // whenever a static configuration object exists, whether or not the assignment reads as
        // STATIC.
        readIpAssignment(wifiConfig);
        Object staticIpConfiguration = readStaticIpConfiguration(wifiConfig);

        if (staticIpConfiguration != null) {
            readGateway(staticIpConfiguration);
            readDnsServers(staticIpConfiguration);
            readIpAddress(staticIpConfiguration);
        }
    }

    @Override
    public boolean isStaticIp() {
        return isStaticIp;
    }

    @Override
    public String getGateway() {
        return gateway;
    }

    @Override
    public String getNetmask() {
        return netmask;
    }

    @Override
    public String getDns1() {
        return dns1;
    }

    @Override
    public String getDns2() {
        return dns2;
    }

    private Object readStaticIpConfiguration(WifiConfiguration wifiConfig) {
        // Read the static IP configuration.
        Object staticIpConfig = null;

        try {
            // A failed call leaves null, which makes the constructor skip all three field readers.
            staticIpConfig = ReflectionUtils.invoke(wifiConfig, "getStaticIpConfiguration");
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Error calling getStaticIpConfiguration.", e);
        }

        return staticIpConfig;
    }

    private void readIpAssignment(WifiConfiguration wifiConfig) {
        // Check whether this configuration uses a static IP assignment.
        String assignment = "";
        try {
            Object ipAssignment = ReflectionUtils.invoke(wifiConfig, "getIpAssignment");
            // The assignment is an enum obtained through getIpAssignment; the text of its name()
            // decides isStaticIp, which stays false on any failure.
            assignment = (String) ReflectionUtils.invoke(ipAssignment, "name");
            isStaticIp = "STATIC".equals(assignment);
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Error getting ipAssignment.", e);
        }
    }

    private void readGateway(Object staticIpConfiguration) {
        try {
            InetAddress gatewayAddress = (InetAddress) ReflectionUtils.getDeclaredField(staticIpConfiguration, "gateway");

            // A null gateway leaves the empty default in place.
            if (gatewayAddress != null)
                gateway = gatewayAddress.getHostAddress();
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Error reading gateway field.", e);
        }
    }

    private void readDnsServers(Object staticIpConfiguration) {
        try {
            List<InetAddress> dnsServers = (List<InetAddress>) ReflectionUtils.getDeclaredField(staticIpConfiguration, "dnsServers");

            if (dnsServers != null) {
                // Only the first two servers are kept, so a list of three leaves the third unused
                // and an empty list leaves both strings empty.
                if (dnsServers.size() > 0)
                    dns1 = dnsServers.get(0).getHostAddress();

                if (dnsServers.size() > 1)
                    dns2 = dnsServers.get(1).getHostAddress();
            }
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Error reading dnsServers field.", e);
        }
    }

    private void readIpAddress(Object staticIpConfiguration) {
        try {
            LinkAddress linkAddress = (LinkAddress)ReflectionUtils.getDeclaredField(staticIpConfiguration, "ipAddress");

            if (linkAddress != null)
                netmask = NetworkAddressUtils.prefixToNetmask(linkAddress.getPrefixLength());
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Error reading ipAddress field.", e);
        }
    }
}
