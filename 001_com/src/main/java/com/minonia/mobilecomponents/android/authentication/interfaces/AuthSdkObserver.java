/*
 * Callbacks for authentication, where success carries nothing and failure gets a non-null
 * throwable.
 */
package com.minonia.mobilecomponents.android.authentication.interfaces;

import org.jetbrains.annotations.NotNull;

public interface AuthSdkObserver {
    void onAuthSuccess();
    void onAuthError(@NotNull Throwable throwable);
}
