/*
 * A single-method interface; LoadRequestCall calls recycle() on a Poolable request that is
 * interrupted while waiting.
 */
package com.bridato.syncdrive.android.model.thumbnails;

public interface Poolable {
    void recycle();
}
