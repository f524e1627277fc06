/*
 * Two-way result callback: a raw List of items on success, or a Throwable on failure.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery.utils;

import java.util.List;

public interface RecoveryCallback {
    void onSuccess(List successItems);

    void onError(Throwable error);
}
