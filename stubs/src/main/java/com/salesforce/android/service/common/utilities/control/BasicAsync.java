// Stand-in for the Salesforce chat SDK, which no registry serves: an operation that is settled once, by a result, an error or a cancel.
package com.salesforce.android.service.common.utilities.control;

import java.util.ArrayList;
import java.util.List;

public class BasicAsync<T> implements Async<T> {
    /** Cancelled. */
    public boolean cancelled;
    /** The error, once failed. */
    public Throwable error;
    /** Set once a result has been given. */
    public boolean hasResult;
    /** Set once settled: a result, an error or a cancel. */
    public boolean settled;
    public T result;
    public final List<Async.ResultHandler<T>> resultHandlers = new ArrayList<>();
    public final List<Async.ErrorHandler> errorHandlers = new ArrayList<>();
    public final List<Async.CompletionHandler> completionHandlers = new ArrayList<>();

    public static <T> BasicAsync<T> create() {
        return new BasicAsync<>();
    }

    /** Gives the result, then ends the operation. A settled operation ignores it. */
    public synchronized BasicAsync<T> setResult(T result) {
        if (settled) {
            return this;
        }
        this.result = result;
        hasResult = true;
        for (Async.ResultHandler<T> handler : new ArrayList<>(resultHandlers)) {
            handler.onResult(this, result);
        }
        end();
        return this;
    }

    /** Fails the operation. A settled operation ignores it. */
    public synchronized BasicAsync<T> setError(Throwable error) {
        if (settled) {
            return this;
        }
        this.error = error;
        for (Async.ErrorHandler handler : new ArrayList<>(errorHandlers)) {
            handler.onError(this, error);
        }
        end();
        return this;
    }

    public synchronized void cancel() {
        if (!settled) {
            cancelled = true;
            end();
        }
    }

    private void end() {
        settled = true;
        for (Async.CompletionHandler handler : new ArrayList<>(completionHandlers)) {
            handler.onComplete(this);
        }
        resultHandlers.clear();
        errorHandlers.clear();
        completionHandlers.clear();
    }

    /** Adds a result handler; it runs at once when the result is already there. */
    public synchronized BasicAsync<T> addResultHandler(Async.ResultHandler<T> handler) {
        if (!cancelled && error == null) {
            if (hasResult) {
                handler.onResult(this, result);
            } else {
                resultHandlers.add(handler);
            }
        }
        return this;
    }

    /** Adds an error handler; it runs at once when the operation has failed already. */
    public synchronized BasicAsync<T> addErrorHandler(Async.ErrorHandler handler) {
        if (error != null) {
            handler.onError(this, error);
        } else if (!settled) {
            errorHandlers.add(handler);
        }
        return this;
    }

    /** Adds a handler for the end, whichever way it came; it runs at once when settled already. */
    public synchronized BasicAsync<T> addCompletionHandler(Async.CompletionHandler handler) {
        if (settled) {
            handler.onComplete(this);
        } else {
            completionHandlers.add(handler);
        }
        return this;
    }
}
