// Stand-in for the Salesforce chat SDK, which no registry serves: starts chat sessions of one configuration.
package com.salesforce.android.chat.core;

import android.content.Context;

import com.salesforce.android.chat.core.internal.service.ChatServiceConnection;
import com.salesforce.android.service.common.utilities.control.BasicAsync;
import com.salesforce.android.service.common.utilities.validation.Arguments;

public class ChatCore {
    public final ChatConfiguration a;
    private final ChatServiceConnection connection;

    public ChatCore(ChatConfiguration configuration, ChatServiceConnection connection) {
        this.a = configuration;
        this.connection = connection;
    }

    /** Opens a session; the result is its client, whose requestChat() sends the request. */
    public BasicAsync<ChatClient> startSession(Context context) {
        BasicAsync<ChatClient> result = new BasicAsync<>();
        try {
            Arguments.checkNotEmpty(a.a, "Organization ID");
            Arguments.checkNotEmpty(a.b, "Button ID");
            Arguments.checkNotEmpty(a.c, "Deployment ID");
            Arguments.checkHostName(a.d);
            result.setResult(connection.a(context, a));
        } catch (RuntimeException e) {
            result.setError(e);
        }
        return result;
    }
}
