// Stand-in for the Salesforce chat SDK, which no registry serves: the chat screens' client.
package com.salesforce.android.chat.ui;

import android.content.Context;

import com.salesforce.android.chat.core.ChatClient;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

public interface ChatUIClient {
    /** Starts a session and opens its feed screen from the given context. */
    BasicAsync<ChatClient> startChat(Context context);
}
