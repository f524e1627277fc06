/*
 * Adds status-based retries on top of the connectivity retries, but only for requests tagged with
 * Interceptor-Id networkmanager_retry_handler; other requests take only the parent's path. For
 * tagged requests the parent's loop gets the first response, and processRequest then resends
 * recursively while the status is retryable, counting from 1 and waiting a backoff or Retry-After
 * delay between sends. Resends go straight to chain.proceed, so they skip the parent's attempt
 * loop and precondition checks.
 */
package com.minonia.networkmanager.interceptor;

import com.bridato.syncdrive.android.network.model.networkconfig.NetworkConfig;
import com.minonia.networkmanager.interfaces.INetworkConfig;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import okhttp3.Request;
import okhttp3.Response;

public class HttpRetryInterceptor extends ConnectivityErrorRetryInterceptor {

    /**
     * One jitter generator, shared by every call through this interceptor.
     */
    public final Random random;

    public HttpRetryInterceptor(INetworkConfig pNetworkConfig) {
        super(pNetworkConfig);
        random = new Random();
    }

    public Response processRequest(Request request, Chain chain, Response response, int retryCount)
            throws IOException, InterruptedException {
        logger.logInfo("HttpRetryInterceptor", " processRequest invoked ");
        // The response is returned as is when it is successful, when it is a 401, or when it is
        // neither retryable nor in the config's extra status codes; a null list counts as empty.
        if (response.isSuccessful() || 401 == response.code() || (!isRetryableResponse(response) && (((NetworkConfig)networkConfig).getStatusCodes() == null || !((NetworkConfig)networkConfig).getStatusCodes().contains(response.code())))) {
            logger.logInfo("HttpRetryInterceptor", response.toString());
            return response;
        }
        // Later sends use the request carried by the response, which in OkHttp is the last request
        // sent for it.
        if (response.request() != null) {
            request = response.request();
            logger.logInfo("HttpRetryInterceptor", "Taking request from latest response: %s", request.toString());
        }
        // The code and headers stay readable after close; the body is not used again.
        response.close();
        int retryReason;
        // Reason 1 is a 503 without Retry-After and gets exponential backoff. Reason 0 is a 503 or
        // 408 that has Retry-After. Any other response reaching this point has a listed extra
        // status code and is sent once more, with no delay and no further check of the result.
        if (503 == response.code() && response.header("Retry-After") == null) {
            retryReason = 1;
        } else if (isRetryableResponse(response)) {
            retryReason = 0;
        } else {
            return proceedRequest(chain, request);
        }

        logger.logInfo("HttpRetryInterceptor", " calculateDelay ");
        long retryAfterMillis;
        if (retryReason != 0) {
            // exponential backoff plus up to one second of random jitter
            double factor = Math.pow(2.0, retryCount);
            // Example: retryDelay 3500 and retryCount 2 give 3500/1000 = 3 s, times 4 =
            // 12000 ms, plus 0 to 1000 ms of jitter. The sub-second part of the base delay is
            // dropped.
            retryAfterMillis = ((NetworkConfig) networkConfig).retryDelay / 1000L * (int) factor * 1000L
                    + random.nextInt(1001);
        } else {
            String retryAfter = response.header("Retry-After");
            logger.logInfo("HttpRetryInterceptor", " getRetryAfterMillis ", retryAfter);
            if (retryAfter != null && !retryAfter.isEmpty()) {
                try {
                    // The seconds form, where Retry-After: 5 gives 5000 ms.
                    retryAfterMillis = Integer.parseInt(retryAfter) * 1000L;
                } catch (NumberFormatException e) {
                    // Retry-After may also be given as an HTTP date
                    try {
                        // A date in the past gives a negative delay, which waitBeforeRetry treats
                        // as no wait.
                        retryAfterMillis = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                                .parse(retryAfter).getTime() - System.currentTimeMillis();
                    } catch (ParseException parseException) {
                        retryAfterMillis = 0L;
                    }
                }
            } else {
                retryAfterMillis = 0L;
            }
        }

        logger.logInfo("HttpRetryInterceptor", " isRetryingToContinue retryAfterMillis : %d ", retryCount);
        boolean isRetryingFurther;
        // Backoff resends stop once retryCount reaches maxRetries. Retry-After resends also need a
        // delay of at most 16000 ms; with a retry policy below 1 they need retryCount below 2 as
        // well, which allows one resend, since counting starts at 1.
        if (retryReason != 0) {
            isRetryingFurther = !isRetryLimitReached(retryCount);
        } else if (1 > ((NetworkConfig)networkConfig).getRetryPolicy()) {
            isRetryingFurther = 16000 >= retryAfterMillis && 2 > retryCount;
        } else {
            isRetryingFurther = 16000 >= retryAfterMillis && !isRetryLimitReached(retryCount);
        }
        if (isRetryingFurther) {
            waitBeforeRetry(retryAfterMillis);
            response = proceedRequest(chain, request);
            // Each resend recurses with the count one higher, and the checks above bound how deep
            // this goes.
            return processRequest(request, chain, response, retryCount + 1);
        } else {
            // The parent's loop treats this exact message as final and does not retry it.
            throw new IOException("exceeded maximum retry count or value for request: " + request.url());
        }
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        logger.logInfo("HttpRetryInterceptor", " HttpRetryInterceptor invoked");
        // Untagged requests get only the connectivity retries.
        if (!"networkmanager_retry_handler".equals(originalRequest.header("Interceptor-Id"))) {
            return super.intercept(chain);
        } else {
            try {
                // The tag is removed so that resends through proceedRequest don't carry it; the
                // count starts at 1 for the first response.
                return processRequest(originalRequest.newBuilder().removeHeader("Interceptor-Id")
                        .build(), chain, super.intercept(chain), 1);
            } catch (InterruptedException e) {
                throw new IOException(e.toString());
            }
        }
    }

    /**
     * A 503 is always retryable; a 408 is retryable only when it has a Retry-After header.
     */
    public final boolean isRetryableResponse(final Response responseComingUp) {

        if (503 == responseComingUp.code()) {
            return true;
        }
        if (408 == responseComingUp.code()) {
            if (responseComingUp.header("Retry-After") != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * True once retryCount reaches maxRetries; for example, maxRetries 3 allows backoff resends at
     * counts 1 and 2, then throws at 3.
     */
    public final boolean isRetryLimitReached(final int retryCount) {
        if (((NetworkConfig)networkConfig).maxRetries <= retryCount) {
            return true;
        } else {
            return false;
        }
    }
}
