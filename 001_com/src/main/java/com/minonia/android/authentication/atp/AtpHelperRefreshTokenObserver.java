/*
 * Single-method observer that receives a non-null new-session string when the refresh token
 * changes.
 */
package com.minonia.android.authentication.atp;

import org.jetbrains.annotations.NotNull;

public interface AtpHelperRefreshTokenObserver {

    void onRefreshTokenChanged(@NotNull String newSession);

}
