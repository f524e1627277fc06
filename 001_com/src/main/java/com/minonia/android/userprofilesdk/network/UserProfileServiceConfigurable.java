/*
 * Supplies network settings: base URL, API instance, an enabled flag, and request headers built
 * from an optional token.
 */
package com.minonia.android.userprofilesdk.network;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserProfileServiceConfigurable {
    @NotNull
    String getBaseUrl();
    @NotNull
    UserProfileApi getUserProfileApi();
    boolean isEnabled();
    @NotNull
    Map<String, String> getHeaders(@Nullable String token);
}
