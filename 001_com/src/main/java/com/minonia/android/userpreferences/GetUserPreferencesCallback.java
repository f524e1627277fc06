package com.minonia.android.userpreferences;

import com.minonia.android.userpreferences.api.UserPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Result callback for fetching user preferences: onSuccess may receive null preferences, and
 * onError gets a non-null cause.
 */
public interface GetUserPreferencesCallback {
    void onSuccess(@Nullable UserPreferences userPreferences);
    void onError(@NotNull Throwable throwable);
}
