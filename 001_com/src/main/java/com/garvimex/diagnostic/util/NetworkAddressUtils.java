/*
 * Helpers for IPv4 netmasks: one converts a prefix length to dotted form, the other finds the
 * prefix length on a local address's interface.
 */
package com.garvimex.diagnostic.util;

import com.garnenex.common.util.BugTracker;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.List;

public final class NetworkAddressUtils {

    public static String prefixToNetmask(int prefixLength) {

        int baseMask = prefixLength == 0 ? 0 : 0x80000000;
        for (int i = prefixLength -1; i > 0; i--) {
            baseMask >>= 1;
        }
        return Integer.toString((baseMask >> 24) & 0xff) + '.'
                + Integer.toString((baseMask >> 16) & 0xff) + '.'
                + Integer.toString((baseMask >> 8) & 0xff) + '.'
                + Integer.toString(baseMask & 0xff);
    }

    public static int getPrefixLength(InetAddress localAddress) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(localAddress);
            if (networkInterface == null) {
                return 0;
            }
            List<InterfaceAddress> addresses = networkInterface.getInterfaceAddresses();
            // This returns the prefix of the first IPv4 address on the owning interface, which
            // need not be localAddress itself. No interface, no IPv4 entry or a SocketException
            // all yield 0.
            for (InterfaceAddress address : addresses) {
                if (address.getAddress() instanceof Inet4Address) {
                    return address.getNetworkPrefixLength();
                }
            }
        } catch (SocketException e) {
            BugTracker.report(e);
        }
        return 0;
    }

}
