// Stand-in for the Salesforce chat SDK, which no registry serves: carries a chat configuration across the service boundary as JSON.
package com.salesforce.android.chat.core.internal.service;

import com.google.gson.Gson;
import com.salesforce.android.chat.core.ChatConfiguration;

public class ChatConfigurationSerializer {
    private final Gson gson = new Gson();

    public String a(ChatConfiguration configuration) {
        return gson.toJson(configuration);
    }

    public ChatConfiguration b(String json) {
        return gson.fromJson(json, ChatConfiguration.class);
    }
}
