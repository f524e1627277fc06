/*
 * Model-layer contract for user profiles. Fetching reports back through Kotlin function callbacks:
 * one gets profile data and the other gets a Long error code. Updating and saving take the
 * presenter to report back to, along with the first and last names.
 */
package com.minonia.android.userprofilesdk.model;

import com.minonia.android.userprofilesdk.model.data.UserProfileData;
import com.minonia.android.userprofilesdk.presenter.UserProfilePresentable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface UserProfileModel {
    void fetchUserProfile(@NotNull Function1<? super UserProfileData, Unit> onSuccess,
                          @NotNull Function1<? super Long, Unit> onFailure);
    void updateUserProfile(@NotNull final UserProfilePresentable self, @NotNull String userFirstName, @NotNull String userLastName);
    /**
     * Unlike update, save also takes an id that picks the profile.
     */
    void saveUserProfile(@NotNull UserProfilePresentable userProfilePresentable, @NotNull String id,
                         @NotNull String userFirstName, @NotNull String userLastName);
}
