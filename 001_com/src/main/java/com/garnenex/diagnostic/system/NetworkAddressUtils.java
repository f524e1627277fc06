/*
 * IPv4 helpers: one turns a prefix length into dotted netmask text, and the other finds a prefix
 * length on the network interface that holds a given address.
 */
package com.garnenex.diagnostic.system;

import android.annotation.TargetApi;

import com.garnenex.base.util.ErrorReporter2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.List;

public class NetworkAddressUtils {

    /** Converts an IPv4 prefix length into a dotted netmask string. */
    public static String prefixToNetmask(int successPrefix) {
        // Prefix 0 starts from zero; otherwise only the top bit is set, and each arithmetic right
        // shift copies it down, adding one more set bit.
        int netmask = successPrefix == 0 ? 0 : Integer.MIN_VALUE;
        for (int i = successPrefix - 1; i > 0; i--) {
            netmask = netmask >> 1;
        }
        return Integer.toString(netmask >> 24 & 0xff) + "."
                + Integer.toString(netmask >> 16 & 0xff) + "."
                + Integer.toString(netmask >> 8 & 0xff) + "."
                + Integer.toString(netmask & 0xff);

    }

    @TargetApi(9)
    public static int getNetworkPrefixLength(InetAddress address) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(address);
            if (networkInterface == null) {
                // Returns 0 when no interface holds the address, the same value returned after a
                // SocketException.
                return 0;
            }
            List<InterfaceAddress> interfaceAddresses = networkInterface.getInterfaceAddresses();
            for (InterfaceAddress interfaceAddress : interfaceAddresses) {
                // Uses the first IPv4 entry on the interface, which can differ from the given
                // address when the interface has several.
                if (interfaceAddress.getAddress() instanceof Inet4Address) {
                    return interfaceAddress.getNetworkPrefixLength();
                }
            }
        } catch (SocketException e) {
            ErrorReporter2.getInstance().logException(e);
        }
        return 0;
    }
}
