package com.bridato.syncdrive.android.model.requestqueue;

/**
 * This interface declares no methods. RequestsQueue's onRequest methods are called on the queue
 * type directly.
 */
public interface OnRequestDoneListener<T, V> {
}
