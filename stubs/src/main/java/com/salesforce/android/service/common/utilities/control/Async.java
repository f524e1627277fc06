// Stand-in for the Salesforce chat SDK, which no registry serves: an operation whose result, error and end are handed to handlers.
package com.salesforce.android.service.common.utilities.control;

public interface Async<T> {

    interface ResultHandler<T> {
        void onResult(Async<?> operation, T result);
    }

    interface ErrorHandler {
        void onError(Async<?> operation, Throwable error);
    }

    interface CompletionHandler {
        void onComplete(Async<?> operation);
    }
}
