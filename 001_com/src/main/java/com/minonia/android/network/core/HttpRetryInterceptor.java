/*
 * Concrete RetryInterceptor usable as an OkHttp interceptor; it only forwards its three
 * collaborators to the shared retry loop.
 */
package com.minonia.android.network.core;

import com.minonia.android.network.utils.NetworkLogger;

public class HttpRetryInterceptor extends ConnectionRetryInterceptor {

  public HttpRetryInterceptor(final NetworkLogger logger,
      final CloudSdkNetworkSession networkSession, final OkHttpSession session) {
    super(logger, networkSession, session);
  }

}
