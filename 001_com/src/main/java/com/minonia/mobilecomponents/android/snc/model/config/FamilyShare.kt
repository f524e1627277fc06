/*
 * Holds family-share settings that Gson fills from the JSON keys named in each SerializedName, and
 * any key the JSON lacks keeps its default here.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class FamilyShare {
    @SerializedName("memberListRefreshInterval")
    var memberListRefreshInterval: Int = 0

    @SerializedName("userProfileRefreshInterval")
    var userProfileRefreshInterval: Int = 0

    /**
     * A default of 204800 KB equals 200 MB.
     */
    @SerializedName("maxFileSizeKb")
    var maxFileSizeKb: Int = 204800

    @SerializedName("userProfileManagerUrl")
    var userProfileManagerUrl: String = ""

    @SerializedName("delayToDisplayNotificationMins")
    var delayToDisplayNotificationMins: Int = 60

    @SerializedName("remoteNotificationUrl")
    var remoteNotificationUrl: String = ""
}
