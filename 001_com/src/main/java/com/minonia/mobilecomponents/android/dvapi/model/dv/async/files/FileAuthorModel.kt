/*
 * Holds a file author's details: lcid, phone, email, first and last name are each a mutable,
 * nullable JobValueModel read from the key of the same name.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobValueModel

public data class FileAuthorModel(
  @SerializedName("lcid")
  var lcid: JobValueModel?,
  @SerializedName("phone")
  var phone: JobValueModel?,
  @SerializedName("email")
  var email: JobValueModel?,
  @SerializedName("firstName")
  var firstName: JobValueModel?,
  @SerializedName("lastName")
  var lastName: JobValueModel?,
)
