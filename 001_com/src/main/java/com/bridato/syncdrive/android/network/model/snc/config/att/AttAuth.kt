/*
 * Gson data holder for the provisioning, auth and snap URLs plus polling settings. Each field
 * defaults to an empty string or a new Polling, so absent fields are never null.
 */
package com.bridato.syncdrive.android.network.model.snc.config.att

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AttAuth(
  @Expose @SerializedName("provisioningUrl") var provisioningUrl: String = "",
  @Expose @SerializedName("authUrl") var authUrl: String = "",
  @Expose @SerializedName("snapUrl") var snapUrl: String = "",
  @Expose @SerializedName("polling") var polling: Polling = Polling()
)
