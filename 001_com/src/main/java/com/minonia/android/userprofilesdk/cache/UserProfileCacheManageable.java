package com.minonia.android.userprofilesdk.cache;

import com.minonia.android.userprofilesdk.model.data.UserProfileData;
import com.minonia.android.userprofilesdk.model.data.UserProfileDataModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface responsible to store the User Profile data.
 */
public interface UserProfileCacheManageable {

    /**
     * Saves the {@link UserProfileData} into the cache.
     *
     * @param data the {@link UserProfileData} to be saved.
     */
    void saveProfile(@NotNull UserProfileData data);

    /**
     * Saves the field and its value into the cache identified by the provided transaction.
     *
     * @param transactionId identifies the profile that will receive the modification.
     * @param field identifies the field to be updated on the profile.
     * @param fieldsValue the generic representation for the updated field.
     */
    void saveField(@NotNull String transactionId, @NotNull String field,@NotNull String fieldsValue);

    /**
     * Updates the specified field into the profile.
     *
     * @param transactionId identifies the profile that will receive the modification.
     * @param field identifies the field to be updated on the profile.
     * @param fieldValue the generic representation for the updated field.
     */
    void updateField(@NotNull String transactionId,@NotNull String field,@NotNull String fieldValue);

    /**
     * Returns the {@link UserProfileDataModel} identified by the transaction provided.
     *
     * @param transactionId identifies the profile
     * @return the {@link UserProfileDataModel} or null if not found.
     */
    @Nullable
    UserProfileDataModel getProfile(@NotNull String transactionId);
}
