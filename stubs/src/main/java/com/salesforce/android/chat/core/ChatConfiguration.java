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
        this.a = builder.organizationId;
        this.b = builder.buttonId;
        this.c = builder.deploymentId;
        this.d = builder.pod;
        this.e = new ArrayList<>(builder.userData);
        this.f = new ArrayList<>(builder.entities);
    }

    public static class Builder {
        public final String organizationId;
        public final String buttonId;
        public final String deploymentId;
        public final String pod;
        public List<ChatUserData> userData = new ArrayList<>();
        public List<ChatEntity> entities = new ArrayList<>();

        public Builder(String organizationId, String buttonId, String deploymentId, String pod) {
            this.organizationId = organizationId;
            this.buttonId = buttonId;
            this.deploymentId = deploymentId;
            this.pod = pod;
        }
    }
}
