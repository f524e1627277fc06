/*
 * One ATP error with an optional code and message, named for Gson by @SerializedName and for
 * Jackson XML under the root element "errors".
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.errors

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.google.gson.annotations.SerializedName

@JacksonXmlRootElement(localName = "errors")
data class Error (
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null
)
