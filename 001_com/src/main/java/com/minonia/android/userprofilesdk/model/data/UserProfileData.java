package com.minonia.android.userprofilesdk.model.data;

/**
 * A user's profile as the profile service returns it.
 */
public interface UserProfileData {

    String getUserId();

    String getFirstName();

    String getLastName();

    Boolean getHasAvatarImage();

    String getLastModified();

    String getHashCode();
}
