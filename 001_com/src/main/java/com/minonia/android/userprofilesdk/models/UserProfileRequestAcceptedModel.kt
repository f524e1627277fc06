/*
 * Wraps a UserProfileRequestBody under the JSON key "public" for the create and update profile
 * calls.
 */
package com.minonia.android.userprofilesdk.models

import com.google.gson.annotations.SerializedName

data class UserProfileRequestAcceptedModel(@SerializedName("public")
                                      private val `public`: UserProfileRequestBody) {
}
