/*
 * Contract for fetching, updating and creating user profiles. Fetch reports back through two
 * Kotlin function callbacks: one gets the profile data and the other gets a Long error code.
 * Update and create report back through a single Callback instead.
 */
package com.minonia.android.userprofilesdk.interfaces;

import com.minonia.android.userprofilesdk.model.data.UserProfileData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface UserProfileServiceManageable {
    void fetchUserProfile( boolean isOnline, @NotNull String userId,
                           @NotNull Function1<? super UserProfileData, Unit> onSuccess,
                           @NotNull Function1<? super Long, Unit> onFailure);
    void updateProfile(@NotNull String firstName, @NotNull String lastName, @NotNull String profileCode,
                       @NotNull Callback callback);
    /**
     * Creates the profile; unlike update it sends no profile code.
     */
    void createProfile(@NotNull String firstName, @NotNull String lastName, @NotNull Callback callback);

}
