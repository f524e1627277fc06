package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * This class describes Refer a Friend Configuration Properties JSON and maps to that.
 */
class ReferFriend {
    /**
     * Both URLs stay empty unless the config supplies the key.
     */
    @SerializedName("referFriendUrl")
    var referFriendUrl: String = ""

    @SerializedName("referFriendTermsAndConditionsUrl")
    var referFriendTermsAndConditionsUrl: String = ""
}
