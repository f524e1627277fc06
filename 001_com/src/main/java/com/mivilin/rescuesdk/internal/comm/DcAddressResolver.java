/*
 * Declares resolving a datacenter host to an address string.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.net.UnknownHostException;

public interface DcAddressResolver {
    String resolveAddress() throws UnknownHostException;
}
