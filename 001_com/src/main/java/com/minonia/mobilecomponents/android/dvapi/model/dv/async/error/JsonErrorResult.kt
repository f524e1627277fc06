/*
 * Top of the error payload: Gson maps the "errors" object into this nullable field.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.error

import com.google.gson.annotations.SerializedName
import com.minonia.android.network.annotations.Json

@Json
public data class JsonErrorResult(
  @SerializedName("errors")
  val errors: Errors?,
)
