// Stand-in for the Salesforce chat SDK, which no registry serves: opens chat sessions from a configuration handed over in serialized form.
package com.salesforce.android.chat.core.internal.service;

import android.content.Context;

import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.internal.client.InternalChatClient;
import com.salesforce.android.service.common.utilities.internal.android.IntentFactory;

public class ChatServiceConnection {
    private final InternalChatClient.Builder clientBuilder;
    private final IntentFactory intentFactory;
    private final ChatConfigurationSerializer serializer;

    public ChatServiceConnection(InternalChatClient.Builder clientBuilder, IntentFactory intentFactory,
                                 ChatConfigurationSerializer serializer, Object unused) {
        this.clientBuilder = clientBuilder;
        this.intentFactory = intentFactory;
        this.serializer = serializer;
    }

    public InternalChatClient a(Context context, ChatConfiguration configuration) {
        ChatConfiguration received = serializer.b(serializer.a(configuration));
        return clientBuilder.a(received);
    }

    public static class Builder {
        public InternalChatClient.Builder a;
        public IntentFactory b;
        public ChatConfigurationSerializer c;

        public ChatServiceConnection a() {
            if (a == null) {
                a = new InternalChatClient.Builder();
            }
            if (b == null) {
                b = new IntentFactory();
            }
            if (c == null) {
                c = new ChatConfigurationSerializer();
            }
            return new ChatServiceConnection(a, b, c, null);
        }
    }
}
