/*
 * Gson model for Atp settings; grantType keeps acknowledged_refresh_token and url stays null when
 * missing.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

data class Atp(
    @SerializedName("grantType")
    var grantType: String = "acknowledged_refresh_token",

    @SerializedName("url")
    var url: String? = null
) {
    override fun toString() = "Atp(grantType=$grantType, url=$url)"
}
