/*
 * OkHttp Dns that bounds each lookup in time. A HostLookupTask resolves the hostname on a cached
 * thread pool while the caller waits at most timeout units of the given TimeUnit; with
 * TimeUnit.SECONDS, a lookup gives up after 5 seconds.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

public final class TimeoutDns
        implements Dns {
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final long timeout = 5L;
    public final TimeUnit timeUnit;

    public TimeoutDns(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    @Override
    public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        HostLookupTask lookupTask = new HostLookupTask(hostname);
        Future<List<InetAddress>> future = this.executor.submit(lookupTask);
        try {
            List<InetAddress> result = future.get(this.timeout, this.timeUnit);
            return result;
        }
        catch (TimeoutException | InterruptedException | ExecutionException e) {
            throw new UnknownHostException("Broken dns service");
        }
        finally {
            // Interrupts the pool thread if the lookup is still running after a timeout; it has no
            // effect once the task has finished.
            future.cancel(true);
        }
    }
}
