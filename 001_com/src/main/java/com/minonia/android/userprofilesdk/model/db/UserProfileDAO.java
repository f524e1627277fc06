/*
 * Storage contract for user profiles keyed by user id. A lookup returns null when no record is
 * stored. Records are written either from separate name fields or from a whole UserProfileData
 * object.
 */
package com.minonia.android.userprofilesdk.model.db;

import com.minonia.android.userprofilesdk.model.data.UserProfileData;
import com.minonia.android.userprofilesdk.model.data.UserProfileDataModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserProfileDAO {
    @Nullable
    UserProfileDataModel getUserProfile(@NotNull String userId);
    void insertUserProfile(@NotNull String userId, @NotNull String firstName, @NotNull String lastName);
    void updateUserProfile(@NotNull String userId, @NotNull String firstName, @NotNull String lastName);
    void saveUserProfile(@NotNull UserProfileData userProfileData);
}
