/*
 * Bridges an asynchronous OkHttp call to a blocking caller: OkHttp calls onFailure or onResponse
 * on its own thread, which stores an exception or an HttpResult and then releases a one-count
 * latch that await blocks on. Successful responses are parsed with the result type, others with
 * the error type, and the response body is closed in every case.
 */
package com.garnenex.common.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garnenex.common.api.data.model.HttpError;
import com.garnenex.common.util.BugTracker;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.internal.Util;

final class ResultCallback<T> implements Callback {

    /**
     * Count of one: the first countDown lets await return, and field writes made before it are
     * visible to the waiting thread.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private final ResultType<T> resultType;
    private final ResultType<? extends HttpError> errorType;
    private ApiClient.Exception exception;
    private HttpResult<T> result;

    ResultCallback(ResultType<T> resultType, ResultType<? extends HttpError> errorType) {
        this.resultType = resultType;
        this.errorType = errorType;
    }

    @Override
    public final void onFailure(Call call, @Nullable IOException ex) {
        try {
            // OkHttp reports a cancelled call as an IOException with message "Canceled", which is
            // not retried; any other failure, including a null exception, becomes a retryable
            // TransportException.
            if (ex != null && "Canceled".equals(ex.getMessage())) {
                exception = new ApiClient.RequestCanceledException();
            } else {
                exception = new ApiClient.TransportException(ex);
            }
        } finally {
            // In finally so the waiting thread is released even if building the exception throws.
            latch.countDown();
        }
    }

    @Override
    public final void onResponse(Call call, @NonNull Response response) throws IOException {
        try {
            if (response.isSuccessful()) {
                try {
                    // Elapsed time is the gap between request sent and response received, both in
                    // milliseconds.
                    result = new HttpResult<>(response.code(),
                            response.receivedResponseAtMillis() - response.sentRequestAtMillis(),
                            parseBody(response));
                } catch (ApiClient.ParseException ex) {
                    // A parse failure leaves result null and is rethrown by await; ApiClient does
                    // not retry it.
                    exception = ex;
                }
            } else {
                // Non-2xx responses still yield a result, whose error falls back to HttpError.None
                // when it cannot be parsed.
                result = new HttpResult<>(response.code(),
                        response.receivedResponseAtMillis() - response.sentRequestAtMillis(),
                        parseError(response));
            }
        } finally {
            Util.closeQuietly(response.body());
            latch.countDown();
        }
    }

    public final HttpResult<T> await() throws ApiClient.Exception {
        //noinspection CatchMayIgnoreException
        try {
            final int timeout = 60;
            // False when neither callback ran within 60 seconds, which becomes a retryable
            // TimeoutException.
            boolean success = latch.await(timeout, TimeUnit.SECONDS);
            if (!success) {
                throw new ApiClient.TimeoutException(timeout);
            }
        } catch (java.lang.InterruptedException ex) {
            Thread.currentThread().interrupt();
            throw new ApiClient.InterruptedException(ex);
        }

        if (exception != null) {
            throw exception;
        } else if (result == null) {
            throw new ApiClient.StateException("Operation completed without creating a response");
        } else {
            return result;
        }
    }

    @Nullable
    private T parseBody(@NonNull Response response) throws ApiClient.ParseException {
        T body = null;
        // A null result type, or one with no body, skips parsing and yields a null body.
        if (resultType != null && !resultType.hasNoBody()) {
            if (response.body() == null) {
                throw new ApiClient.ParseException("Attempted to parse a null response body", null);
            }
            try {
                body = resultType.parse(response.body().charStream());
            } catch (java.lang.Exception ex) {
                throw new ApiClient.ParseException("Error parsing response body", ex);
            }
        }
        return body;
    }

    @NonNull
    private HttpError parseError(@NonNull Response response) {
        HttpError error = HttpError.None;
        if (errorType != null && response.body() != null) {
            try {
                error = errorType.parse(response.body().charStream());
            } catch (java.lang.Exception ex) {
                BugTracker.report("Error parsing response error JSON", ex);
            }
        }
        return error;
    }
}
