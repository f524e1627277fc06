package com.garnenex.common.api;

import android.os.AsyncTask;
import android.os.Looper;

import com.garnenex.common.api.data.model.HttpError;
import com.garnenex.common.api.util.CacheDataProvider;
import com.garnenex.common.api.util.CachedResponseInterceptor;
import com.garnenex.common.api.util.HttpUtil;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Everything thrown as Exception in this class and its subclasses is the nested
 * ApiClient.Exception, not java.lang.Exception. Code that means the JDK type has to spell out
 * java.lang.Exception.
 */
@SuppressWarnings({"WeakerAccess"})
public abstract class ApiClient {

    // One client shared by every subclass. The static mutators below swap in a rebuilt copy rather
    // than changing this one, so calls already created keep the client they started on.
    private static OkHttpClient httpClient;

    static {
        OkHttpClient.Builder builder = SharedHttpClient.getBuilder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    protected final String tag;
    protected final LogHelper log;

    private final HttpUrl baseUrl;
    private final ResultType<? extends HttpError> resultErrorType;

    public ApiClient(String baseUrl, ResultType<? extends HttpError> resultErrorType) {
        this.baseUrl = HttpUrl.get(baseUrl);
        this.resultErrorType = resultErrorType;
        // The tag is the runtime class name, so every instance of the same subclass shares it.
        this.tag = getClass().getName();
        this.log = new LogHelper(tag);
    }

    // Does nothing when provider is null or cache() is already non-null, so only the first qualifying
    // call changes the client. 10L * 1024L * 1024L is 10,485,760 bytes. The interceptor is added
    // only if the disk cache was configured, and 60 * 60 * 24 is 86,400.
    public static synchronized void configureCache(CacheDataProvider provider) {
        if (httpClient.cache() == null && provider != null) {
            OkHttpClient.Builder builder = httpClient.newBuilder();
            if (HttpUtil.configureDiskCache(builder, provider, "api_client", 10L * 1024L * 1024L)) {
                builder.addInterceptor(new CachedResponseInterceptor(provider, 60, 60 * 60 * 24));
            }
            httpClient = builder.build();
        }
    }

    // Each call appends, so adding the same interceptor twice makes it run twice. Only requests
    // made after the swap see it.
    public static synchronized void addInterceptor(Interceptor interceptor) {
        OkHttpClient.Builder builder = httpClient.newBuilder();
        builder.addInterceptor(interceptor);
        httpClient = builder.build();
    }

    public static synchronized void addNetworkInterceptor(Interceptor interceptor) {
        OkHttpClient.Builder builder = httpClient.newBuilder();
        builder.addNetworkInterceptor(interceptor);
        httpClient = builder.build();
    }

    /**
     * Cancels all currently executing client tasks. This method is non-blocking.
     *
     * @return an AsyncTask for the operation.
     */
    public final AsyncTask cancelAll() {
        // Cancels by tag. This also cancels calls from other instances of the same subclass,
        // because they share the tag.
        return HttpUtil.cancelCallsByTagAsync(httpClient, tag);
    }

    /**
     * Invokes the HTTP GET method and parses the response.
     *
     * @param path       request path
     * @param auth       request authorization type
     * @param resultType response body type
     * @param <T>        response body type
     * @return an HttpResult instance with the parsed response
     * @throws Exception
     */
    protected final <T> HttpResult<T> get(Path path, Auth auth, ResultType<T> resultType) throws Exception {
        Request request = newRequest(path, auth).get().build();
        return execute(request, resultType);
    }

    /**
     * Invokes the HTTP POST method and parses the response.
     *
     * @param path        request path
     * @param requestBody request body
     * @param auth        request authorization type
     * @param resultType  response body type
     * @param <T>         response body type
     * @return an HttpResult instance with the parsed response
     * @throws Exception
     */
    protected final <T> HttpResult<T> post(Path path, RequestBody requestBody, Auth auth, ResultType<T> resultType)
            throws Exception {

        Request request = newRequest(path, auth).post(requestBody).build();
        return execute(request, resultType);
    }

    /**
     * Invokes the HTTP PUT method and parses the response.
     *
     * @param path        request path
     * @param requestBody request body
     * @param auth        request authorization type
     * @param resultType  response body type
     * @param <T>         response body type
     * @return an HttpResult instance with the parsed response
     * @throws Exception
     */
    protected final <T> HttpResult<T> put(Path path, RequestBody requestBody, Auth auth, ResultType<T> resultType)
            throws Exception {

        Request request = newRequest(path, auth).put(requestBody).build();
        return execute(request, resultType);
    }

    /**
     * Invokes the HTTP DELETE method and parses the response.
     *
     * @param path       request path
     * @param auth       request authorization type
     * @param resultType response body type
     * @param <T>        response body type
     * @return an HttpResult instance with the parsed response
     * @throws Exception
     */
    protected final <T> HttpResult<T> delete(Path path, Auth auth, ResultType<T> resultType) throws Exception {
        Request request = newRequest(path, auth).delete().build();
        return execute(request, resultType);
    }

    // Compression happens once, before any retry, so every attempt resends the same prepared
    // request.
    protected final <T> HttpResult<T> execute(Request request, ResultType<T> resultType) throws Exception {
        request = compressIfNeeded(request);
        return executeWithRetry(request, resultType, 0);
    }

    // Makes up to 4 attempts: the first plus 3 retries. Retries happen only on codes of 500 and
    // above or on a RetryableException (timeout, transport). Cancels, parse failures and auth
    // failures fail at once. The main-thread check runs again on every attempt.
    private <T> HttpResult<T> executeWithRetry(Request request, ResultType<T> resultType, int retryAttempt)
            throws Exception {

        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Never allow an HTTP request on the main thread.
            throw new StateException("HTTP requests not permitted via main UI thread");
        }

        if (retryAttempt > 0) {
            // Wait using an exponentially increasing backoff time
            long backoffMillis = (long) (1000 * (1 << (retryAttempt - 1)));
            log.debug("Waiting " + backoffMillis + "ms before retrying request");
            try {
                Thread.sleep(backoffMillis);
            } catch (java.lang.InterruptedException ex) {
                // Restores the interrupt flag before wrapping, so callers can still see the
                // interrupt.
                Thread.currentThread().interrupt();
                throw new InterruptedException(ex);
            }
        }

        // Prints "try N of 4"; 3 + 1 must stay equal to the retry limit plus one.
        log.debug(String.format("Executing request (try %s of %s)", retryAttempt + 1, 3 + 1));

        ResultCallback<T> callback = new ResultCallback<>(resultType, resultErrorType);
        httpClient.newCall(request).enqueue(callback);
        try {
            HttpResult<T> result = callback.await();
            // Once the limit is reached, a 5xx result is returned, not thrown. verifyAuthorization
            // never sees codes of 500 and above.
            if (result.code() >= 500) {
                if (retryAttempt < 3) { // server error (will retry)
                    log.debug("Server responded with code " + result.code() + ", will retry...");
                    result = executeWithRetry(request, resultType, retryAttempt + 1);
                } else {
                    log.debug("Server responded with code " + result.code() + ". Retry limit reached.");
                }
            } else {
                verifyAuthorization(result.code());
            }
            return result;
        } catch (RetryableException ex) {
            if (retryAttempt < 3) { // network failure (will retry)
                log.debug(ex.getClass().getSimpleName() + " occurred while executing the request, will retry...");
                return executeWithRetry(request, resultType, retryAttempt + 1);
            } else {
                log.debug(ex.getClass().getSimpleName() + " occurred while executing the request. Retry limit reached.");
                throw ex;
            }
        } catch (Exception ex) {
            log.debug(ex.getClass().getSimpleName() + " occurred while executing the request.");
            throw ex;
        }
    }

    // Only JsonRequestBody is compressed; form and other bodies go out unchanged. Subclasses may
    // override this.
    protected Request compressIfNeeded(Request request) {
        // Only automatically compress JSON requests.
        return request.body() instanceof JsonRequestBody ? HttpUtil.compressRequest(request) : request;
    }

    // Runs once per request. Retries reuse the built request, so getAuthorization and
    // addRequestParams are not called again between attempts.
    protected final Request.Builder newRequest(Path path, Auth auth) throws Exception {
        Request.Builder builder = new Request.Builder();
        Map<String, String> headers = new HashMap<>();
        Map<String, String> pathTokens = new HashMap<>();

        // Add any headers driven by the implementer and any pathTokens to use
        // when building the path.
        addRequestParams(headers, pathTokens);
        // Headers from addRequestParams go on first; the Authorization value is applied after
        // them.
        builder.headers(Headers.of(headers));

        // Add our auth header
        if (auth.type == Auth.Type.CLIENT) {
            String authorization = getAuthorization();
            if (StringUtils.isEmpty(authorization)) {
                // A CLIENT request with an empty authorization string fails before anything is
                // sent. Auth types other than CLIENT and CUSTOM add no Authorization.
                throw new AuthException("Missing authentication string");
            } else {
                builder.header("Authorization", authorization);
            }
        } else if (auth.type == Auth.Type.CUSTOM) {
            builder.header("Authorization", auth.value);
        }

        // Add any path tokens that may be needed to build the path.
        path.addTokens(pathTokens);

        // The tag is what cancelAll() matches on.
        return builder.url(path.buildUrl(baseUrl)).tag((Object) tag);
    }

    // The default adds nothing. Tokens put here are applied to every request this client builds.
    protected void addRequestParams(Map<String, String> headers, Map<String, String> pathTokens) {
    }

    protected abstract String getAuthorization() throws AuthException;

    // Called only with codes below 500, on both success and failure results.
    protected abstract void verifyAuthorization(int statusCode);

    public static abstract class Exception extends java.lang.Exception {
        public Exception(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    // Only TimeoutException and TransportException extend this, so only those two trigger a retry.
    public static abstract class RetryableException extends Exception {
        public RetryableException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    public static class TimeoutException extends RetryableException {
        public TimeoutException(int timeoutInSeconds) {
            super("Request timed out after " + timeoutInSeconds + " seconds", null);
        }
    }

    public static class InterruptedException extends Exception {
        public InterruptedException(java.lang.InterruptedException cause) {
            super("Request thread interrupted", cause);
        }
    }

    public static class AuthException extends Exception {
        public AuthException(String detailMessage, IllegalArgumentException cause) {
            super(detailMessage, cause);
        }

        public AuthException(String detailMessage) {
            super(detailMessage, null);
        }
    }

    public static class StateException extends Exception {
        public StateException(String detailMessage) {
            super(detailMessage, null);
        }
    }

    public static class MissingPathTokenException extends Exception {
        public MissingPathTokenException(IllegalArgumentException cause) {
            super("Request path contains undefined token(s)", cause);
        }
    }

    public static class ParseException extends Exception {
        public ParseException(String detailMessage, java.lang.Exception cause) {
            super(detailMessage, cause);
        }
    }

    // Not retryable, so a canceled call ends the retry loop at once.
    public static class RequestCanceledException extends Exception {
        public RequestCanceledException() {
            super("Request canceled", null);
        }
    }

    public static class TransportException extends RetryableException {
        public TransportException(IOException cause) {
            super("Transport-level failure during request", cause);
        }
    }
}
