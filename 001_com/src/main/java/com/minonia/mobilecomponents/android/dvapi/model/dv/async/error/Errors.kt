/*
 * Wraps the single error entry found under the "error" key.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.error

import com.google.gson.annotations.SerializedName

public data class Errors(
  @SerializedName("error")
  val error: Error?,
)
