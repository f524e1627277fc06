/*
 * Immutable record of one user profile, which Gson fills from JSON keys matching the
 * SerializedName values. Every property is private, so the data is read only through the
 * UserProfileData getters. hasAvatarImage is the only property declared nullable.
 */
package com.minonia.android.userprofilesdk.model.data

import com.google.gson.annotations.SerializedName

data class UserProfileDataModel(
        @SerializedName("userId")
        private val userId: String,
        @SerializedName("firstName")
        private val firstName: String,
        @SerializedName("lastName")
        private val lastName: String,
        @SerializedName("hasAvatarImage")
        private val hasAvatarImage: Boolean?,
        @SerializedName("lastModified")
        private val lastModified: String,
        @SerializedName("hashCode")
        private val hashCode: String) : UserProfileData {

    override fun getHasAvatarImage(): Boolean? {
        return hasAvatarImage
    }

    override fun getLastModified(): String {
        return lastModified
    }

    override fun getFirstName(): String {
        return firstName
    }

    /**
     * Returns the stored hashCode field, which is separate from Any.hashCode; the data class
     * derives that from all six properties.
     */
    override fun getHashCode(): String {
        return hashCode
    }

    override fun getLastName(): String {
        return lastName
    }

    override fun getUserId(): String {
        return userId
    }

}
