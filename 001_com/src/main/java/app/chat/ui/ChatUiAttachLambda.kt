/*
 * Turns an Activity into a two-argument callback that, given an Async and a ChatUIClient, starts
 * the chat UI on that Activity.
 */
package app.chat.ui

import android.app.Activity
import com.salesforce.android.chat.ui.ChatUIClient
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient
import com.salesforce.android.service.common.utilities.control.Async

class ChatUiAttachLambda(private val activity: Activity) : (Async<*>, ChatUIClient) -> Unit {
    override fun invoke(async: Async<*>, uiClient: ChatUIClient) {
        // The unchecked "as" throws ClassCastException if the client is not an
        // InternalChatUIClient.
        val clientImpl = uiClient as InternalChatUIClient
        clientImpl.startChat(activity)
    }
}
