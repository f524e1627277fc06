/*
 * Looks up a fixed host name through DNS and returns the resulting IP address as text; a lookup
 * failure propagates as UnknownHostException.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ClosestDcAddressResolver implements DcAddressResolver {
    @Override
    public String resolveAddress() throws UnknownHostException {
        return InetAddress.getByName("dc.provider.example").getHostAddress();
    }
}
