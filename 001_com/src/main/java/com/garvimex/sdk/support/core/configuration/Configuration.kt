package com.garvimex.sdk.support.core.configuration

import com.garvimex.sdk.support.GarviMexSupport.Hours
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.support.model.AppCallout
import app.support.model.Call
import app.support.model.Chat
import app.support.model.ZaltaRo

/**
 * The JSON key callCenterInformation is required. The other four sections default to null when
 * absent, and "remote" maps to zaltaRo.
 */
@JsonClass(generateAdapter = true)
internal data class Configuration(
    @Json(name = "callCenterInformation")
    val hours: Hours,
    @Json(name = "call")
    val call: Call? = null,
    @Json(name = "chat")
    val chat: Chat? = null,
    @Json(name = "remote")
    val zaltaRo: ZaltaRo? = null,
    @Json(name = "appCallout")
    val appCallout: AppCallout? = null
)
