/*
 * Abstract layer over RetryInterceptor that adds nothing; its constructor forwards the logger and
 * both sessions unchanged.
 */
package com.minonia.android.network.core;

import com.minonia.android.network.utils.NetworkLogger;

public abstract class ConnectionRetryInterceptor extends RetryInterceptor {

  public ConnectionRetryInterceptor(final NetworkLogger logger,
      final CloudSdkNetworkSession networkSession, final OkHttpSession session) {
    super(logger, networkSession, session);
  }

}
