/*
 * Retries an OkHttp call in a loop that runs only while the CloudSdkNetworkSession reports a
 * network. Each pass first refuses the request if any blocked domain is recorded (unless the
 * request carries the network-recovery marker) or if its authority is restricted. It then rewrites
 * headers, calls chain.proceed and stores the Response or Exception in a RequestSession. Failures
 * without a Response are retried up to per-method limits after connectionRetryDelay, and listed
 * statuses are retried, for requests that opt in, after a Retry-After or backoff delay. Losing the
 * network ends the loop with an OperationException coded 57.
 */
package com.minonia.android.network.core;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.utils.NetworkUtils;
import com.minonia.android.network.wrapper.okhttp.OkHttpRequestBuilder;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * All per-call state lives in a local RequestSession, so one instance can serve many calls;
 * subclasses add no behaviour of their own.
 */
public abstract class RetryInterceptor implements Interceptor {

  public final OkHttpSession session;

  public final NetworkLogger logger;

  public final CloudSdkNetworkSession networkSession;

  public RetryInterceptor(final NetworkLogger logger,
      final CloudSdkNetworkSession networkSession, final OkHttpSession session) {
    this.logger = logger;
    this.networkSession = networkSession;
    this.session = session;
  }

  /**
   * Every failure leaves as an IOException, the only checked type OkHttp's Interceptor allows;
   * OperationException codes travel inside it as the cause.
   */
  @Override
  public final Response intercept(final Chain chain) throws IOException {
    ((LogImpl) logger).debug(RetryInterceptor.class.getSimpleName(),
        "RetryInterceptor Called with %s",
        chain.request().url().toString());
    // Made once per call, so the markers come from the original request and both retry counters
    // carry across passes.
    final RequestSession requestSession = new RequestSession(logger, session, chain.request());
    // Checked before each pass, including the first, so a network lost during a retry sleep is
    // noticed when the sleep ends.
    while (networkSession.isNetworkAvailable()) {
      // Any recorded blocked domain stops every request not marked nrp#network_recovery, whatever
      // that request's host; the peer-verification branch below is what records one.
      if (networkSession.hasBlockedDomains() && !requestSession.nrpHeaders.containsKey(
          "nrp#network_recovery")) {
        ((LogImpl) logger).debug(ConnectionRetryInterceptor.class.getSimpleName(),
            "throwing IOException::OperationException (ErrorCode:%d, ErrorMessage:%s)",
            56,
            "Pin Mismatch");
        throw new IOException(
            new OperationException("Pin Mismatch",
                56));
      }

      /*
       * CHECK RESTRICTED DOMAINS AND UPDATE HTTP CONNECTION HEADER
       */
      final HttpUrl httpUrl = requestSession.request.url();
      // Compared with the bare authority, which is the host plus any explicit non-default port,
      // with no scheme.
      if (session.restrictedDomains.contains(httpUrl.url().getAuthority())) {
        final IllegalArgumentException illegalArgumentException =
            new IllegalArgumentException("Restricted Domain Url (" + httpUrl + ")");
        throw new IOException(illegalArgumentException);
      }

      final boolean enableHybridKeepAlive =
          requestSession.nrpHeaders.containsKey("nrp#hybrid_keep_alive");
      // Applies only from the first connection retry on, and only to requests marked
      // nrp#hybrid_keep_alive that still ask for keep-alive.
      if (enableHybridKeepAlive && requestSession.connectionRetryAttempt > 0) {
        // header() returns a name's last value, so after "close" is appended the next pass reads
        // "close" and appends nothing more.
        final String httpAlive = requestSession.request.header("Connection");
        if ("keep-alive".equals(httpAlive)) {
          final Request requestWithHttpKeepAlive = requestSession.request;

          final OkHttpRequestBuilder okHttpRequestBuilder =
              new OkHttpRequestBuilder(requestSession.logger, requestWithHttpKeepAlive);
          // isValidEntry decides only whether to append; the request is rebuilt either way.
          if (okHttpRequestBuilder.isValidEntry("Connection", "close")) {
            okHttpRequestBuilder.requestBuilder.addHeader("Connection", "close");
          }
          requestSession.request = okHttpRequestBuilder.requestBuilder.build();
        }
      }

      /*
       * UPDATE APPLICATION RUNNING STATE HEADER
       */
      if (!"background"
          .equals(requestSession.request.header("X-Application-Running-State"))) {

        // The value is appended, not replaced; header() reads the last value, so from the second
        // pass on it reads "background" and this block is skipped.
        final Request requestWithRunningState = requestSession.request;

        final OkHttpRequestBuilder okHttpRequestBuilder =
            new OkHttpRequestBuilder(requestSession.logger, requestWithRunningState);
        if (okHttpRequestBuilder
            .isValidEntry("X-Application-Running-State", "background")) {
          okHttpRequestBuilder.requestBuilder
              .addHeader("X-Application-Running-State", "background");
        }
        requestSession.request = okHttpRequestBuilder.requestBuilder.build();
      }

      /*
       * EXECUTE INNER RETRY INTERCEPTOR
       */
      if (requestSession.result != null && Response.class.isInstance(requestSession.result)) {
        ((Response) requestSession.result).close();
      }
      // A Response left from the previous pass can only be one kept for an HTTP retry; it was
      // closed just above so that its connection is freed before the request is sent again.
      requestSession.result = null;
      ((LogImpl) logger).debug(ConnectionRetryInterceptor.class.getSimpleName(),
          "Executing %s (ConnectionRetry attempt:%d)",
          requestSession.request.url(), requestSession.connectionRetryAttempt);
      try {
        requestSession.result = chain.proceed(requestSession.request);
      } catch (final Exception e) {
        // A failure on a canceled call is recorded as InterruptedIOException("Canceled"), which
        // the checks below rethrow without retrying.
        if (chain.call() != null && chain.call().isCanceled()) {
          requestSession.result = new InterruptedIOException("Canceled");
        } else {
          requestSession.result = e;
        }
      }
      final Throwable exception = requestSession.getException();
      if (exception != null) {
        ((LogImpl) logger).error(ConnectionRetryInterceptor.class.getSimpleName(),
            "Execution failed at %s (ConnectionRetry attempt:%d)",
              exception ,requestSession.request.url(),
            requestSession.connectionRetryAttempt);
        // SSLPeerUnverifiedException, which OkHttp raises for a certificate pin mismatch, blocks
        // the authority, reports code 56 to the session and fails the call. The blocked entry then
        // stops later unmarked requests at the top of the loop.
        if (exception instanceof SSLPeerUnverifiedException) {
          networkSession
              .addBlockedDomain(
                  requestSession.request.url().url().getAuthority());
          networkSession.handleNetworkException(56,
              requestSession.getException(), requestSession.request);
          throw new IOException(requestSession.getException());
        } else if (exception instanceof SSLHandshakeException) {
          // A handshake failure becomes an OperationException with code 54 and the handshake
          // message, also without a retry.
          final NetworkException networkException =
              new OperationException();
          networkException.message = exception.getMessage();
          networkException.errorCode = 54;
          throw new IOException(networkException);
        } else if (exception.getCause() instanceof NetworkException
            || exception.getCause()
            instanceof IllegalArgumentException
            || exception.getCause()
            instanceof InterruptedException
            || exception instanceof InterruptedIOException) {
          // Cancellation, interruption, and exceptions caused by a NetworkException or
          // IllegalArgumentException are passed on as they are; any other exception, such as a
          // failed connect, falls through to the connection retry below.
          throw (IOException) exception;
        } else if (exception instanceof InterruptedException) {
          throw new IOException(exception);
        }
      }

      /*
       * EXECUTE INNER HTTP RETRY INTERCEPTOR
       */
      boolean isRetry = false;
      // Non-null means an HTTP response arrived, whatever its status; null means the pass ended in
      // an exception that may be retried.
      final Response pingDevice =
          requestSession.result != null && Response.class.isInstance(requestSession.result)
          ? (Response) requestSession.result : null;
      if (pingDevice == null) {
        if (!requestSession.nrpHeaders.containsKey("nrp#connection_retry_disabled")) {
          final int maxLimitCount;
          final String requestMethod = requestSession.request.method();
          // GET and POST use their own limits and every other method gets exactly one retry; with
          // the builder's zero defaults, GET and POST are never connection-retried.
          if (requestMethod.equals("GET")) {
            maxLimitCount = session.maxGetRetryCount;
          } else if (requestMethod.equals("POST")) {
            maxLimitCount = session.maxPostRetryCount;
          } else {
            maxLimitCount = 1;
          }

          // With maxGetRetryCount 3, attempts 0 to 2 retry, giving up to four sends; after the
          // fourth failure 3 < 3 is false and the call throws below.
          isRetry |= requestSession.connectionRetryAttempt < maxLimitCount;
          if (isRetry) {
            try {
              Thread.sleep(session.connectionRetryDelay);
              // The counter rises only after the full delay; an interrupt aborts the call instead.
              requestSession.connectionRetryAttempt++;
            } catch (final InterruptedException interruptedException) {
              ((LogImpl) logger).error(ConnectionRetryInterceptor.class.getSimpleName(),
                  "InterruptedException for request: %s (ConnectionRetry attempt:%d) at:",
                  interruptedException,
                  requestSession.request.url(),
                  requestSession.connectionRetryAttempt);
              throw new IOException(interruptedException);
            }
          }
        }
        if (!isRetry) {
          // Also thrown at once when nrp#connection_retry_disabled is set; the last exception
          // becomes the cause.
          final IOException connectionRetryLimitException = new IOException(
              String.format("Exceeded Maximum ConnectionRetryCount for request: %s " +
                      "(ConnectionRetry attempt:%d, disabled:%b)",
                  requestSession.request.url(), requestSession.connectionRetryAttempt,
                  requestSession.nrpHeaders
                      .containsKey("nrp#connection_retry_disabled")),
              requestSession.getException());
          ((LogImpl) logger).error(ConnectionRetryInterceptor.class.getSimpleName(),
              "IOException at:",
              connectionRetryLimitException);
          throw connectionRetryLimitException;
        }
      } else {
        ((LogImpl) logger).debug(ConnectionRetryInterceptor.class.getSimpleName(),
            "Execution succeeded at %s (ConnectionRetry attempt:%d)",
            requestSession.request.url(),
            requestSession.connectionRetryAttempt);
        if (!isRetry) {
          final Response httpResponse =
              requestSession.result != null && Response.class.isInstance(requestSession.result)
                  ? (Response) requestSession.result : null;
          if (httpResponse != null) {
            final int responseStatusCode = httpResponse.code();
            // HTTP retry needs both the nrp#http_retry_enabled marker and a status in
            // httpRetryStatusCodes; any other response is returned as it is.
            if (requestSession.nrpHeaders.containsKey("nrp#http_retry_enabled") && this.session
                .httpRetryStatusCodes.contains(
                    responseStatusCode)) {
              // With maxHttpRetryCount 2, the first two listed statuses are retried and the third
              // throws the limit exception below.
              isRetry |= requestSession.httpRetryAttempt < session.maxHttpRetryCount;
              if (isRetry) {
                final String RetryAfterInSeconds;
                long RetryAfterInMillis = 0L;

                // Retry-After may hold seconds or an HTTP date: "120" gives 120000 ms, a date
                // gives its distance from now, and an unparsable value leaves 0.
                RetryAfterInSeconds = httpResponse.header("Retry-After");

                if (!NetworkUtils.isNullOrEmpty(RetryAfterInSeconds)) {
                  try {
                    RetryAfterInMillis = Integer
                        .parseInt(RetryAfterInSeconds)
                        * 1000L;
                  } catch (NumberFormatException e) {
                    try {
                      // Parses the HTTP-date form with English day and month names, which is why
                      // the locale is fixed to US.
                      final DateFormat parser =
                          new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                      final Date date = parser.parse(RetryAfterInSeconds);
                      final long responseDate = date.getTime();
                      final long currentDate = System.currentTimeMillis();
                      // A date already in the past gives a negative delay, which the fallback
                      // below replaces.
                      RetryAfterInMillis = responseDate - currentDate;
                    } catch (Exception e2) {
                      // do nothing
                    }
                  } catch (Exception e) {
                    // Build with default values for
                    // HttpRetry
                  }
                }
                ((LogImpl) logger).debug(HttpRetryInterceptor.class.getSimpleName(),
                    "ParsedRetryAfterMillis:%d",
                    RetryAfterInMillis);

                // Zero or less covers a missing, unparsable, "0", negative or past value; the
                // backoff then depends on the attempt number and httpRetryBaseDelay.
                if (0L >= RetryAfterInMillis) {
                  /*
                   * No usable Retry-After header, fall back to a computed backoff delay
                   */
                  RetryAfterInMillis = NetworkUtils.computeBackoffDelay(
                      requestSession.httpRetryAttempt,
                      this.session.httpRetryBaseDelay);
                  ((LogImpl) logger).debug(HttpRetryInterceptor.class.getSimpleName(),
                      "CalculatedRetryAfterMillis:%d", RetryAfterInMillis);
                }

                // The cap applies to header and computed delays alike: with the default 16000 ms,
                // Retry-After "30" gives 30000 ms and the call fails at once rather than waiting.
                if (RetryAfterInMillis > session.httpRetryMaxDelay) {
                  final IOException httpRetryDelayLimitException = new IOException(String.format(
                      "Exceeded Maximum HttpRetryDelayLimit 16Seconds (HttpRetryDelay:%d) for "
                          + "request: %s (HttpRetryCount:%d)",
                      RetryAfterInMillis, requestSession.request.url(),
                      requestSession.httpRetryAttempt), requestSession.getException());
                  ((LogImpl) logger)
                      .error(HttpRetryInterceptor.class.getSimpleName(), "IOException at:",
                          httpRetryDelayLimitException);
                  /*
                   * Proceed with the IO Exception
                   */
                  httpResponse.close();
                  throw httpRetryDelayLimitException;
                }

                try {
                  Thread.sleep(RetryAfterInMillis);

                  ((LogImpl) logger).debug(HttpRetryInterceptor.class.getSimpleName(),
                      "HttpRetry (HttpRetry attempt:%d) initiated for Request(%s)",
                      requestSession.httpRetryAttempt,
                      requestSession.request.url());

                  // The response stays in result until the next pass closes it, just before the
                  // request is sent again.
                  requestSession.httpRetryAttempt++;

                } catch (final InterruptedException interruptedException) {
                  ((LogImpl) logger).error(HttpRetryInterceptor.class.getSimpleName(),
                      "InterruptedException for request: %s (HttpRetry attempt:%d) at:",
                      interruptedException,
                      requestSession.request.url(),
                      requestSession.httpRetryAttempt);
                  throw new IOException(interruptedException);
                }
              } else {
                final IOException httpRetryLimitException = new IOException(
                    String.format(
                        "Exceeded Maximum HttpRetryCount for request: %s " +
                            "(HttpRetry attempt:%d)",
                        requestSession.request.url(),
                        requestSession.httpRetryAttempt),
                    requestSession.getException());
                ((LogImpl) logger).error(HttpRetryInterceptor.class.getSimpleName(),
                    "IOException at:",
                    httpRetryLimitException);
                // As with the delay cap, the response is closed before throwing because no caller
                // will receive it.
                httpResponse.close();
                throw httpRetryLimitException;
              }
            }
          }
        }
      }
      // Only a Response reaches here with isRetry false, since every failing path above has
      // thrown; when isRetry is true, the loop runs another pass.
      if (!isRetry) {
        return (requestSession.result != null && Response.class.isInstance(requestSession.result))
            ? ((Response)
                requestSession.result)
            : null;
      }
    }
    ((LogImpl) logger).debug(ConnectionRetryInterceptor.class.getSimpleName(),
        "throwing IOException::OperationException (ErrorCode:%d, ErrorMessage:%s)",
        57,
        "No Network to perform call");
    // Reached when the network check fails, even before the first send; a Response kept for a
    // pending HTTP retry is closed to free its connection.
    if (requestSession.result != null && Response.class.isInstance(requestSession.result)) {
      ((Response) requestSession.result).close();
    }
    throw new IOException(
        new OperationException("No Network to perform call",
            57));
  }
}
