/*
 * Top-level model Gson builds from the server's user-preferences JSON, pairing the per-category
 * DataClasses with the Settings block. Equality and hashing use both parts, so two instances match
 * only when categories and settings both match.
 */
package com.minonia.android.userpreferences.api

import com.google.gson.annotations.SerializedName

/**
 * Root data class for user's preferences from the server
 */
data class UserPreferences(@SerializedName("dataClasses") val dataClasses: DataClasses = DataClasses(),
                           @SerializedName("settings")val settings: Settings = Settings()
) {
  override fun toString(): String =
    "UserPreferences [" +
      "dataClasses = $dataClasses, " +
      "settings = $settings" +
      "]"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserPreferences) return false

    return dataClasses == other.dataClasses && settings == other.settings
  }

  override fun hashCode(): Int {
    var result = dataClasses.hashCode()
    result = 31 * result + settings.hashCode()
    return result
  }
}
