/*
 * Exposes a deserialized profile through the UserProfileData interface. Gson fills the wrapped
 * PublicUserProfileModel from the "public" JSON key, and each getter returns the matching field of
 * it.
 */
package com.minonia.android.userprofilesdk.models

import com.google.gson.annotations.SerializedName
import com.minonia.android.userprofilesdk.model.data.UserProfileData

data class UserProfileResponseDataModel(
    @SerializedName("public")
    private var userProfile: PublicUserProfileModel
) : UserProfileData {

    override fun getFirstName(): String {
        return userProfile.firstName
    }

    /**
     * The hash code is the JSON "hashCode" string, not the object's hashCode().
     */
    override fun getHashCode(): String {
        return userProfile.hashCode
    }

    override fun getLastModified(): String {
        return userProfile.lastModified
    }

    override fun getLastName(): String {
        return userProfile.lastName
    }

    override fun getUserId(): String {
        return userProfile.userId
    }

    /**
     * The wrapped non-null Boolean is returned as Boolean? so the signature matches the interface.
     */
    override fun getHasAvatarImage(): Boolean? {
        return userProfile.hasAvatarImage
    }
}
