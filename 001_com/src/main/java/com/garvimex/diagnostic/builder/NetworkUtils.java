package com.garvimex.diagnostic.builder;

import android.annotation.TargetApi;

import com.garvimex.diagnostic.util.NetworkAddressUtils;

import java.net.InetAddress;

public final class NetworkUtils {

    /**
     * Converts a prefix length from 0 to 32 into a dotted mask. A prefix of 24 shifts the top bit
     * 23 times, giving 255.255.255.0.
     */
    public static String toNetmaskString(int networkPrefixLength) {
        int binMask = networkPrefixLength == 0 ? 0 : 0x80000000;

        // The arithmetic shift fills the mask with leading ones
        for (int i = networkPrefixLength - 1; i > 0; i--) {
            binMask = binMask >> 1;
        }

        int mask = binMask;

        StringBuilder netMask = new StringBuilder();
        netMask.append(Integer.toString((mask >> 24) & 0xff)).append('.');
        netMask.append(Integer.toString((mask >> 16) & 0xff)).append('.');
        netMask.append(Integer.toString((mask >> 8) & 0xff)).append('.');
        netMask.append(Integer.toString(mask & 0xff));

        return netMask.toString();
    }

    /**
     * Returns the prefix length of the first IPv4 address on the interface that owns inetAddress.
     * Returns 0 when there is none or when a SocketException occurs.
     */
    @TargetApi(9)
    public static int getNetworkPrefixLength(InetAddress inetAddress) {
        return NetworkAddressUtils.getPrefixLength(inetAddress);
    }
}
