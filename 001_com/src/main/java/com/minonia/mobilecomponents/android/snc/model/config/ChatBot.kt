/*
 * Gson model for the chat bot deep link, read from the JSON key "deepLinkUrl" and empty by
 * default.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class ChatBot {
    @SerializedName("deepLinkUrl")
    var chatBotDeepLinkUrl: String = ""

    override fun toString(): String =
        "ChatBot(chatBotDeepLink='$chatBotDeepLinkUrl')"
}
