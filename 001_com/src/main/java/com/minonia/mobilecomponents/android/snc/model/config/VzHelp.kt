/*
 * Gson model for help settings that holds a chat bot deep link and a how-to video URL, both empty
 * by default.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class VzHelp {
    @SerializedName("chatBotDeepLinkUrl")
    var chatBotDeepLinkUrl: String = ""

    @SerializedName("howToVideoUrl")
    var howToVideoUrl: String = ""

    override fun toString(): String =
        "VzHelp(chatBotDeepLinkUrl='$chatBotDeepLinkUrl', howToVideoUrl=$howToVideoUrl)"
}
