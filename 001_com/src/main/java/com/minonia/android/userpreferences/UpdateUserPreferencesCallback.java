package com.minonia.android.userpreferences;

import org.jetbrains.annotations.NotNull;

/**
 * Signals whether an update finished, and passes a non-null cause when it fails.
 */
public interface UpdateUserPreferencesCallback {
    void onSuccess();
    void onError(@NotNull Throwable throwable);
}
