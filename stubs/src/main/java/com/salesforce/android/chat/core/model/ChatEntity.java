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

    /** The record is shown to the agent once created. */
    public final boolean c_4;

    public ChatEntity(Builder builder) {
        this(builder, builder.a);
    }

    ChatEntity(Builder builder, String name) {
        this.a = name;
        this.b = new ArrayList<>(builder.b);
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
        this.c_4 = builder.c_4;
    }

    public static class Builder {
        /** The record's name. */
        public String a;
        public boolean c_4;
        public final List<ChatEntityField> b = new ArrayList<>();
        /** The transcript field that links to the record. */
        public String c;
        /** The entity this one links to, and the field of it. */
        public String d;
        public String e;

        public Builder a(ChatEntityField field) {
            b.add(field);
            return this;
        }

        public ChatEntity a(String name) {
            return new ChatEntity(this, name);
        }
    }
}
