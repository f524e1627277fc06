/*
 * Resolves hostnames for OkHttp with a bounded wait: each lookup runs as a LookupTask on a cached
 * thread pool, and the caller waits at most five units of the TimeUnit given to the constructor.
 * Timeout, interruption and resolver errors all surface as UnknownHostException, the one checked
 * exception Dns.lookup may throw.
 */
package com.avast.android.sdk.antivirus.partner.internal;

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
 * most interesting part: "timeout args" are used to wrap lookup
 */
public final class TimeoutDns implements Dns {

  public final ExecutorService executor = Executors.newCachedThreadPool();

  public final long timeoutSeconds;
  public final TimeUnit timeUnit;

  public TimeoutDns(TimeUnit unit) {
    // Fixed at 5 whatever the unit, so TimeUnit.SECONDS gives a five-second cap and
    // TimeUnit.MILLISECONDS a five-millisecond one.
    this.timeoutSeconds = 5L;
    this.timeUnit = unit;
  }

  @Override
  public List lookup(String hostname) throws UnknownHostException {
    // InetAddress.getAllByName(null) returns the loopback address, so without this check a null
    // hostname would resolve rather than fail.
    if (hostname == null) throw new UnknownHostException("hostname == null");
    LookupTask lookupTask = new LookupTask(hostname);
    Future<List<InetAddress>> submit = executor.submit(lookupTask);
    try {
      return submit.get(timeoutSeconds, timeUnit);
    } catch (TimeoutException | InterruptedException | ExecutionException e) {
      throw new UnknownHostException("Broken dns service"); //must translate it into supported Exception
    } finally {
      // Runs on every path; after a result it has no effect, and after a timeout it cancels the
      // task and interrupts its worker thread.
      submit.cancel(true); //terminate thread
    }
  }
}
