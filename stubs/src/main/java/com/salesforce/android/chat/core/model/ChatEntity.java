// Stand-in for the Salesforce chat SDK, which no registry serves: a record that a chat finds or creates.
package com.salesforce.android.chat.core.model;

import java.util.ArrayList;
import java.util.List;

public class ChatEntity {
    public final String a;
    public final List<ChatEntityField> b;
    public final String c;
    public final String d;
    public final String e;

    ChatEntity(Builder builder, String name) {
        this.a = name;
        this.b = new ArrayList<>(builder.b);
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
    }

    public static class Builder {
        public final List<ChatEntityField> b = new ArrayList<>();
        /** The transcript field that links to the record. */
        public String c;
        /** The entity this one links to, and the field of it. */
        public String d;
        public String e;

        public ChatEntity a(String name) {
            return new ChatEntity(this, name);
        }
    }
}
