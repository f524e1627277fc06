/*
 * Adds status-code retries on top of the parent's connection retries. When a request's marker
 * header equals "true", intercept runs the parent's retry loop through super.intercept and passes
 * the response to processRequest with attempt 1; otherwise the parent's behaviour is used
 * unchanged. processRequest returns successful, 401 and non-retryable responses, retries 503, 408
 * with Retry-After and any code listed in httpRetryStatusCodes, and recurses with a growing
 * attempt count. The delay comes either from exponential backoff with jitter or from the
 * Retry-After header, and isRetryingToContinue decides when to give up.
 */
package com.minonia.android.network.fallback;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.core.CloudSdkNetworkSession;
import com.minonia.android.network.core.OkHttpSession;
import com.minonia.android.network.utils.NetworkLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import okhttp3.Request;
import okhttp3.Response;

public class FallbackHttpRetryInterceptor extends FallbackConnectionRetryInterceptor {

    private static final String INTERCEPTOR_ID = "FallbackHttpRetryInterceptor";
    private static final String HEADER_HTTP_RETRY_ENABLED = "nrp#http_retry_enabled";
    /**
     * Upper bound in milliseconds on a Retry-After delay; a longer one ends the retries instead of
     * waiting.
     */
    private static final long MAX_RETRY_AFTER = 16000L;

    public final Random random = new Random();

    public FallbackHttpRetryInterceptor(
            NetworkLogger logger,
            CloudSdkNetworkSession nwSession,
            OkHttpSession httpSession) {
        super(logger, nwSession, httpSession);
    }

    public final Response processRequest(Request request, Chain chain, Response response, int attempt) throws IOException, InterruptedException {
        LogImpl log = (LogImpl) logger;
        log.debug(INTERCEPTOR_ID, " processRequest invoked ");
        if (response.isSuccessful() || HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
            log.debug(INTERCEPTOR_ID, response.toString());
        } else {
            boolean canRetry = HttpURLConnection.HTTP_UNAVAILABLE == response.code()
                    || (408 == response.code() && response.header("Retry-After") != null);
            if (!canRetry && (okHttpSession.httpRetryStatusCodes == null
                    || !okHttpSession.httpRetryStatusCodes.contains(response.code()))) {
                log.debug(INTERCEPTOR_ID, response.toString());
            } else {
                Request req = request;
                // The request carried by the response is preferred, since it is the one the chain
                // last sent.
                if (response.request() != null) {
                    req = response.request();
                    log.debug(INTERCEPTOR_ID, "Taking request from latest response: %s",
                            req.toString());
                }
                // Closing releases the body before another call; the code and headers read below
                // remain available.
                response.close();
                boolean canRetryDefault;
                // There are three cases. A 503 without Retry-After uses backoff, and a 503 or 408
                // with Retry-After uses the header. Any other listed code, including a 408 without
                // the header, is retried once with no delay and that response is returned
                // unchecked.
                if (503 == response.code() && response.header("Retry-After") == null) {
                    canRetryDefault = true;
                } else if (503 == response.code() || (408 == response.code() && response.header("Retry-After") != null)) {
                    canRetryDefault = false;
                } else {
                    return proceedRequest(chain, req);
                }
                long retryAfterMillis = calculateDelay(response, attempt, canRetryDefault);

                log.debug(INTERCEPTOR_ID, " isRetryingToContinue retryAfterMillis : %d ", attempt);
                if (!isRetryingToContinue(retryAfterMillis, attempt, canRetryDefault)) {
                    throw new IOException(MAX_RETRY_EXCEEDED_AT + req.url());
                }
                // A zero or negative delay, such as a past Retry-After date, retries without
                // waiting.
                if (0L < retryAfterMillis) {
                    Thread.sleep(retryAfterMillis);
                }
                // Each retry calls proceedRequest directly, so the parent's connection retries and
                // precondition checks do not apply to it.
                return processRequest(req, chain, proceedRequest(chain, req), attempt + 1);
            }
        }
        return response;
    }

    /**
     * With backoff the limit is maxHttpRetryCount alone: since attempt starts at 1, a limit of 3
     * allows retries at attempts 1 and 2. With Retry-After the delay must also be at most 16000
     * ms, and a limit below 1 is replaced by 2, allowing one retry.
     */
    private boolean isRetryingToContinue(long retryAfterMillis, int attempt, boolean canRetryDefault) {
        if (canRetryDefault) {
            return okHttpSession.maxHttpRetryCount > attempt;
        }
        // Without a configured retry count, fall back to a default one
        if (1 > okHttpSession.maxHttpRetryCount) {
            int maxHttpRetryCountDefault = 2;
            return MAX_RETRY_AFTER >= retryAfterMillis && maxHttpRetryCountDefault > attempt;
        }
        return MAX_RETRY_AFTER >= retryAfterMillis && okHttpSession.maxHttpRetryCount > attempt;
    }

    /**
     * Backoff example: a base delay of 1500 ms is cut to 1 by integer division, so attempt 1 gives
     * 2000 to 3000 ms and attempt 2 gives 4000 to 5000 ms.
     */
    private long calculateDelay(Response response, int attempt, boolean canRetryDefault) {
        ((LogImpl) logger).debug(INTERCEPTOR_ID, " calculateDelay ");
        if (canRetryDefault) {
            // Exponential backoff with up to one second of random jitter
            return (okHttpSession.httpRetryBaseDelay / 1000L) * ((int) Math.pow(2.0, attempt))
                    * 1000L + random.nextInt(1001);
        }
        return getRetryAfterMillis(response);
    }

    /**
     * Accepts seconds, so "120" gives 120000 ms, or an HTTP date, which gives the time left until
     * then. An absent, empty or unparsable value gives 0.
     */
    private long getRetryAfterMillis(Response response) {
        long retryAfterMillis;
        String retryAfterString = response.header("Retry-After");
        ((LogImpl) logger).debug(INTERCEPTOR_ID, " getRetryAfterMillis ", retryAfterString);
        if (retryAfterString == null || retryAfterString.isEmpty()) {
            retryAfterMillis = 0;
        } else {
            try {
                retryAfterMillis = Integer.parseInt(retryAfterString) * 1000L;
            } catch (NumberFormatException e) {
                try {
                    DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                    retryAfterMillis = dateFormat.parse(retryAfterString).getTime() - System.currentTimeMillis();
                } catch (ParseException e2) {
                    retryAfterMillis = 0L;
                }
            }
        }
        return retryAfterMillis;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ((LogImpl) logger).debug(INTERCEPTOR_ID, " HttpRetryInterceptor invoked");
        // Only the exact value "true" enables status retries; the copy of the request without the
        // marker header is handed to processRequest.
        if ("true".equals(request.header(HEADER_HTTP_RETRY_ENABLED))) {
            request = request.newBuilder().removeHeader(HEADER_HTTP_RETRY_ENABLED).build();
            Response response;
            try {
                response = super.intercept(chain);
                return processRequest(request, chain, response, 1);
            } catch (InterruptedException e) {
                throw new IOException(e.toString());
            }
        } else {
            return super.intercept(chain);
        }
    }
}
