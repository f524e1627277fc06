/*
 * Read-only view of a Wi-Fi network's IP assignment, gateway, netmask and DNS.
 */
package com.garnenex.diagnostic.data.ipconfig;

public interface IpInfo {
    public boolean isStaticIp();
    public String getGateway();
    public String getNetmask();
    public String getDns1();
    public String getDns2();
}
