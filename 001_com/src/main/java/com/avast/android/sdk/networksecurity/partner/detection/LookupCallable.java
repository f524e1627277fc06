/*
 * Resolves a host name to all of its IP addresses when called; TimeoutDns runs it on a worker
 * thread.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

class LookupCallable implements Callable {
    public final String hostname;

    public LookupCallable(String hostname) {
        this.hostname = hostname;
    }

    @Override
    public final Object call() throws UnknownHostException {
        // InetAddress.getAllByName blocks for the whole lookup and either returns at least one
        // address or throws UnknownHostException out of call().
        List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(hostname));
        return addresses;
    }
}
