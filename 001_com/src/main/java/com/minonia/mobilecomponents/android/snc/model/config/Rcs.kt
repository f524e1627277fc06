/*
 * Lists supported devices as slash-separated strings, which Gson replaces as a whole from
 * supportedDevices.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class Rcs {
    @SerializedName("supportedDevices")
    var supportedDevices: Array<String> = arrayOf(
        "SAMSUNG/SM-G960U",
        "SAMSUNG/SM-G965U",
    )

    override fun toString(): String {
        // Joins the entries with bare commas.
        return "Rcs [supportedDevices = ${supportedDevices.joinToString(",")}]"
    }
}
