/*
 * Gson model for one blocked event, read from the JSON name field.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class BlockedEvents {
    @SerializedName("name")
    var blockedEventName: String = ""
}
