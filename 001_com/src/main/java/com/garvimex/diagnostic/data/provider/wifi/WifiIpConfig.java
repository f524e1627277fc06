/*
 * Read-only view of a Wi-Fi network's static IP, DNS, netmask and gateway settings.
 */
package com.garvimex.diagnostic.data.provider.wifi;

public interface WifiIpConfig {

    String getDnsSecondary();

    boolean isStaticIp();

    String getDnsPrimary();

    String getNetmask();

    String getGateway();
}
