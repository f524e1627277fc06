/*
 * Holds one name/value attribute, with Gson taking the name from "@name" and the text from "$".
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.google.gson.annotations.SerializedName

public data class FileAttributeModel(
  @SerializedName("@name")
  public var attributeName: String?,
  @SerializedName("\$")
  public var attributeValue: String?,
)
