/*
 * OkHttp Dns implementation whose lookup hands each host name to a LookupCallable on a thread pool
 * and waits a bounded time. Every failure path, including the timeout, ends as
 * UnknownHostException, the exception OkHttp's Dns contract expects.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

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

/**
 * Resolves host names on a worker thread and gives up once the timeout has passed.
 */
public final class TimeoutDns implements Dns {
    public final long timeout;
    public final TimeUnit timeUnit;
    /**
     * A cached pool creates a thread whenever none is idle, so lookups never queue behind one
     * another.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public TimeoutDns(TimeUnit timeUnit) {
        // The amount is fixed at 5 and only the unit can be chosen: TimeUnit.SECONDS gives five
        // seconds per lookup.
        this.timeout = 5;
        this.timeUnit = timeUnit;
    }

    @Override
    public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");

        Future<List<InetAddress>> f = executor.submit(new LookupCallable(hostname));
        try {
            return f.get(timeout, timeUnit);
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            throw new UnknownHostException("Broken dns service");
        } finally {
            // Interrupts the worker if the lookup is still running after a timeout or an
            // interrupt; on success the future is already done and this call has no effect.
            f.cancel(true);
        }
    }
}
