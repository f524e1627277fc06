// Stand-in for the Salesforce chat SDK, which no registry serves: what a chat request is sent with: organisation, button, deployment, pod and pre-chat data.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEntity;
import com.salesforce.android.chat.core.model.ChatUserData;

import java.util.ArrayList;
import java.util.List;

public class ChatConfiguration {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final List<ChatUserData> e;
    public final List<ChatEntity> f;

    public ChatConfiguration(Builder builder) {
        this(builder, null);
    }

    public ChatConfiguration(Builder builder, Object unused) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = new ArrayList<>(builder.e);
        this.f = new ArrayList<>(builder.f);
    }

    public static class Builder {
        public final String a;
        public final String b;
        public final String c;
        public final String d;
        public List<ChatUserData> e = new ArrayList<>();
        public List<ChatEntity> f = new ArrayList<>();

        public Builder(String organizationId, String buttonId, String deploymentId, String pod) {
            this.a = organizationId;
            this.b = buttonId;
            this.c = deploymentId;
            this.d = pod;
        }
    }
}
