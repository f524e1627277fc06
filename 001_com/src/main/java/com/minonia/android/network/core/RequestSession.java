/*
 * Tracks one call through RetryInterceptor: the request with its "nrp#" marker headers moved into
 * nrpHeaders, the latest outcome in result as either a Response or an Exception, and separate
 * connection and HTTP retry counters.
 */
package com.minonia.android.network.core;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.utils.NetworkUtils;
import com.minonia.android.network.wrapper.okhttp.OkHttpRequestBuilder;

import java.util.HashMap;

import okhttp3.Request;

class RequestSession {

  public final OkHttpSession session;

  public final NetworkLogger logger;

  public Object result;

  public Request request;

  public int connectionRetryAttempt = 0;

  public int httpRetryAttempt = 0;

  public final HashMap nrpHeaders = new HashMap();

  public RequestSession(final NetworkLogger networkLogger, final OkHttpSession okHttpSession,
      final Request requestObject) {
    this.logger = networkLogger;
    this.session = okHttpSession;

    final OkHttpRequestBuilder okHttpRequestBuilder =
        new OkHttpRequestBuilder(networkLogger, requestObject);

    // Move the "nrp#" headers out of the request into nrpHeaders
    for (final String paramName : requestObject.headers().names()) {
      // Uses contains, so "nrp#" anywhere in a header name marks it; the name and its last value
      // are recorded before the header is removed.
      if (paramName.contains("nrp#")) {
        nrpHeaders.put(paramName, requestObject.header(paramName));
        if (NetworkUtils.isNullOrEmpty(paramName)) {
          ((LogImpl) okHttpRequestBuilder.logger).warn("RequestBuilder",
              "KeyString is empty(key=%s)", paramName);
          continue;
        }
        okHttpRequestBuilder.requestBuilder.removeHeader(paramName);
      }
    }

    // The request the interceptor sends therefore carries none of the marker headers.
    this.request = okHttpRequestBuilder.requestBuilder.build();
  }

  public final Exception getException() {
    // A Response or null in result yields null.
    return result != null && Exception.class.isInstance(result) ? (Exception) result : null;
  }
}
