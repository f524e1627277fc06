/*
 * Resolves every address of one hostname with the blocking InetAddress.getAllByName, so that
 * TimeoutDns can run the lookup on a pool thread. An unresolvable name throws UnknownHostException
 * out of call.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

class HostLookupTask
        implements Callable<List<InetAddress>> {
    public final String hostname;

    public HostLookupTask(String string) {
        this.hostname = string;
    }

    @Override
    public final List<InetAddress> call() throws UnknownHostException {
        return Arrays.asList(InetAddress.getAllByName(this.hostname));
    }
}
