/*
 * Reads static Wi-Fi IP settings from a WifiConfiguration by calling its getStaticIpConfiguration
 * and getIpAssignment methods through reflection. The constructor sets staticIp first. Only if a
 * static configuration object comes back does it fill the gateway, DNS and netmask strings from
 * that object's fields, and the getters just return these stored values. Each reader catches and
 * reports its own failure, so one unreadable field leaves only that value at its empty default.
 */
package com.garvimex.diagnostic.data.provider.wifi;

import android.annotation.TargetApi;
import android.net.LinkAddress;
import android.net.wifi.WifiConfiguration;
import android.os.Build;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.ReflectionUtils;
import com.garvimex.diagnostic.util.NetworkAddressUtils;

import java.net.InetAddress;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class StaticWifiIpConfig implements WifiIpConfig {

    /**
     * An empty string stands for a value that was absent or could not be read.
     */
    public String gateway = "";
    public String dnsPrimary = "";
    public String dnsSecondary = "";
    public String netmask = "";

    public boolean staticIp;

    public StaticWifiIpConfig(WifiConfiguration config) {
        readIpAssignment(config);
        Object staticIpConfiguration = getStaticIpConfiguration(config);
        // The readers run whether or not staticIp is true, so a non-static network that still
        // carries a configuration object reports its values.
        if (null != staticIpConfiguration) {
            readGateway(staticIpConfiguration);
            readDnsServers(staticIpConfiguration);
            readPrefixLength(staticIpConfiguration);
        }
    }

    @Override
    public String getDnsSecondary() {
        return dnsSecondary;
    }

    @Override
    public boolean isStaticIp() {
        return staticIp;
    }

    @Override
    public String getDnsPrimary() {
        return dnsPrimary;
    }

    @Override
    public String getNetmask() {
        return netmask;
    }

    @Override
    public String getGateway() {
        return gateway;
    }

    public void readDnsServers(Object staticIpConfiguration) {
        try {
            List<?> dnsServers = (List<?>) ReflectionUtils.getDeclaredField(staticIpConfiguration, "dnsServers");
            if (null != dnsServers) {
                // The first entry is primary and the second is secondary. With one server,
                // dnsSecondary stays "".
                if (dnsServers.size() > 0) {
                    dnsPrimary = ((InetAddress) dnsServers.get(0)).getHostAddress();
                }
                if (dnsServers.size() > 1) {
                    dnsSecondary = ((InetAddress) dnsServers.get(1)).getHostAddress();
                }
            }
        } catch (Exception e) {
            BugTracker.report("Error reading dnsServers field.", e);
        }
    }

    public void readPrefixLength(Object staticIpConfiguration) {
        try {
            LinkAddress linkAddress =
                    (LinkAddress) ReflectionUtils.getDeclaredField(staticIpConfiguration, "ipAddress");
            if (null != linkAddress) {
                // Only the prefix length of ipAddress is used; the address itself is ignored.
                netmask = NetworkAddressUtils.prefixToNetmask(linkAddress.getPrefixLength());
            }
        } catch (Exception e) {
            BugTracker.report("Error reading ipAddress field.", e);
        }
    }

    public void readGateway(Object staticIpConfiguration) {
        try {
            InetAddress gatewayInet =
                    (InetAddress) ReflectionUtils.getDeclaredField(staticIpConfiguration, "gateway");
            if (null != gatewayInet) {
                gateway = gatewayInet.getHostAddress();
            }
        } catch (Exception e) {
            BugTracker.report("Error reading gateway field.", e);
        }
    }

    public Object getStaticIpConfiguration(WifiConfiguration configuration) {
        Object config = null;
        try {
            // A reflection failure yields null, which the constructor treats as no static
            // configuration.
            config = ReflectionUtils.invoke(configuration, "getStaticIpConfiguration");
        } catch (Exception e) {
            BugTracker.report("Error calling getStaticIpConfiguration.", e);
        }
        return config;
    }

    public void readIpAssignment(WifiConfiguration configuration) {
        try {
            // Calls getIpAssignment and then name() on its result. staticIp becomes true only for
            // the constant named STATIC and stays false if either call fails.
            this.staticIp = "STATIC".equals(ReflectionUtils.invoke(ReflectionUtils.invoke(configuration, "getIpAssignment"), "name"));
        } catch (Exception e) {
            BugTracker.report("Error getting ipAssignment.", e);
        }
    }

}
