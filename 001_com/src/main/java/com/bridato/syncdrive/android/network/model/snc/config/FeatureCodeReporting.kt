/*
 * Gson-mapped config that holds a reporting throttle interval in hours, 24 by default when the
 * field is absent.
 */
package com.bridato.syncdrive.android.network.model.snc.config

import com.google.gson.annotations.SerializedName

class FeatureCodeReporting {
  @SerializedName("throttleIntervalInHours")
  var throttleIntervalInHours = 24

  override fun toString(): String = "FeatureCodeReporting(throttleIntervalInHours=$throttleIntervalInHours)"

  companion object {
  }
}
