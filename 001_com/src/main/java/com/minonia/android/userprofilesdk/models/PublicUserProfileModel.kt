/*
 * Holds the public profile fields that Gson fills from JSON, each under its SerializedName key.
 * UserProfileResponseDataModel wraps it and reads these fields.
 */
package com.minonia.android.userprofilesdk.models

import com.google.gson.annotations.SerializedName

data class PublicUserProfileModel(
    @SerializedName("userId")
    var userId: String,
    @SerializedName("firstName")
    var firstName: String,
    @SerializedName("lastName")
    var lastName: String,
    @SerializedName("hasAvatarImage")
    var hasAvatarImage: Boolean,
    @SerializedName("lastModified")
    var lastModified: String,
    @SerializedName("hashCode")
    var hashCode: String
)
