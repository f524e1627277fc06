/*
 * Holds the outcome of one HTTP call: status code, elapsed time, and either a parsed body or a
 * parsed error. The constructor that runs fixes success, and the two accessors enforce that choice
 * by throwing when the wrong side is read.
 */
package com.garnenex.common.api;

import com.garnenex.common.api.data.model.HttpError;

@SuppressWarnings("unused")
public class HttpResult<T> {

    private final boolean success;
    private final int code;
    private final double elapsedMillis;
    private final T body;
    private final HttpError error;

    /**
     * Success form: the body may still be null, as ResultCallback passes null when the result type
     * has no body.
     */
    HttpResult(int httpCode, double elapsedTimeMillis, T body) {
        this.success = true;
        this.code = httpCode;
        this.elapsedMillis = elapsedTimeMillis;
        this.body = body;
        this.error = null;
    }

    HttpResult(int httpCode, double elapsedTimeMillis, HttpError error) {
        this.success = false;
        this.code = httpCode;
        this.elapsedMillis = elapsedTimeMillis;
        this.body = null;
        this.error = error;
    }

    public int code() {
        return code;
    }

    public double elapsedMillis() {
        return elapsedMillis;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Throws instead of returning null for a failed result, so a null here only means a successful
     * call with no body.
     */
    public T body() throws StateException {
        if (!success) {
            throw new StateException("Attempted to access body of a failed HttpResult");
        }
        return body;
    }

    public HttpError error() throws StateException {
        if (success) {
            throw new StateException("Attempted to access error of a successful HttpResult");
        }
        return error;
    }

    public static class StateException extends ApiClient.Exception {
        public StateException(String detailMessage) {
            super(detailMessage, null);
        }
    }
}
