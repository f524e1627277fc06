/*
 * Resolves one hostname to the list of all its addresses as a Callable, so a caller can run the
 * lookup on an executor and bound how long it waits; resolver failures propagate as
 * UnknownHostException.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.Callable;

class LookupTask implements Callable {

  public final String hostname;

  public LookupTask(String string) {
    this.hostname = string;
  }

  @Override
  public final Object call() throws UnknownHostException {
    InetAddress[] addresses = InetAddress.getAllByName(hostname);
    return Arrays.asList(addresses);
  }
}
