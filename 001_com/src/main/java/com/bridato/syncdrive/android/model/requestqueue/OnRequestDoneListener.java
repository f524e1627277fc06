package com.bridato.syncdrive.android.model.requestqueue;

/**
 * Told when a queued request ends, done or cancelled (RequestsQueue).
 */
public interface OnRequestDoneListener<T, V> {
    void onRequestSuccess(RequestsQueue.ModelRequest<T, V> completedRequest);

    void onRequestCanceled(RequestsQueue.ModelRequest<T, V> updatedRequest);
}
