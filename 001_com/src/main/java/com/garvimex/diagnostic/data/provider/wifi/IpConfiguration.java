/*
 * Static IP details of a Wi-Fi network, with each address given as a string.
 */
package com.garvimex.diagnostic.data.provider.wifi;

public interface IpConfiguration {

    boolean isStaticIp();

    String getGateway();

    String getNetmask();

    String getDns1();

    String getDns2();
}
