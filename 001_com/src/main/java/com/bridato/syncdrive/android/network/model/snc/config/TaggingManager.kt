/*
 * Gson config with an optional URL and a timelapse in milliseconds, 9 hours (32,400,000) by
 * default.
 */
package com.bridato.syncdrive.android.network.model.snc.config

import com.google.gson.annotations.SerializedName

class TaggingManager {
  @SerializedName("url")
  var url: String? = null

  @SerializedName("enoughPeopleTimelapse")
  var enoughPeopleTimelapse = 9 * 60 * 60 * 1000L
}
