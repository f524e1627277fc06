/*
 * Mutable settings for an OkHttpSession; the HTTP retry delays default to a 1000 ms base and a
 * 16000 ms cap, and every other number defaults to zero.
 */
package com.minonia.android.network.core;

import java.util.HashSet;

@SuppressWarnings({
    "PMD.MethodNamingConventions", "PMD.UnnecessaryGetter", "PMD.ShortVariable"
})
public final class OkHttpSessionBuilder {

  public long connectionRetryDelay;

  public int maxGetRetryCount;

  public int maxPostRetryCount;

  public long httpRetryBaseDelay = 1000L;

  public long httpRetryMaxDelay = 16000L;

  public int maxHttpRetryCount;

  public final HashSet httpRetryStatusCodes = new HashSet<>();

  public final HashSet restrictedDomains = new HashSet<>();

  public final void addHttpRetryStatusCodes(final int... httpStatusCode) {
    for (final int statusCode : httpStatusCode) {
      // Each code is boxed to Integer, matching the boxed status code RetryInterceptor looks up;
      // duplicates are ignored.
      httpRetryStatusCodes.add(statusCode);
    }
  }
}
