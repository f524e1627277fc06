/*
 * Carries the first name, last name and user id for Gson to serialize. The fields are private, so
 * their values can be set only at construction.
 */
package com.minonia.android.userprofilesdk.models

import com.google.gson.annotations.SerializedName

data class UserProfileRequestBody(@SerializedName("firstName")
                                private val firstName: String,
                                @SerializedName("lastName")
                                private val lastName: String,
                                @SerializedName("userId")
                                private val userId: String)
