/*
 * Holds the retry settings RetryInterceptor reads, copied field by field from an
 * OkHttpSessionBuilder.
 */
package com.minonia.android.network.core;

import java.util.HashSet;

public class OkHttpSession {

  /**
   * Milliseconds slept before each connection retry.
   */
  public final long connectionRetryDelay;

  public final int maxGetRetryCount;

  public final int maxPostRetryCount;

  public final long httpRetryBaseDelay;

  public final long httpRetryMaxDelay;

  public final int maxHttpRetryCount;

  public final HashSet httpRetryStatusCodes;

  public final HashSet restrictedDomains;

  public OkHttpSession(final OkHttpSessionBuilder builder) {

    this.connectionRetryDelay = builder.connectionRetryDelay;
    this.maxGetRetryCount = builder.maxGetRetryCount;
    this.maxPostRetryCount = builder.maxPostRetryCount;
    this.httpRetryBaseDelay = builder.httpRetryBaseDelay;
    this.httpRetryMaxDelay = builder.httpRetryMaxDelay;
    this.maxHttpRetryCount = builder.maxHttpRetryCount;
    // The two sets are shared with the builder, not copied, so codes or domains the builder adds
    // later are seen here too.
    this.httpRetryStatusCodes = builder.httpRetryStatusCodes;
    this.restrictedDomains = builder.restrictedDomains;
  }
}
