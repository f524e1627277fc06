// Stand-in for the Salesforce chat SDK, which no registry serves: a field of a record that a chat finds or creates, and the pre-chat value it takes.
package com.salesforce.android.chat.core.model;

public class ChatEntityField {
    public final String a;
    public final ChatUserData b;
    public final boolean c;
    public final boolean d;
    public final boolean e;

    ChatEntityField(Builder builder, String fieldName, ChatUserData value) {
        this.a = fieldName;
        this.b = value;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
    }

    public static class Builder {
        /** Look the record up by this field. */
        public boolean c;
        /** The lookup must match exactly. */
        public boolean d;
        /** Create the record with this field when none is found. */
        public boolean e;

        public ChatEntityField a(String fieldName, ChatUserData value) {
            return new ChatEntityField(this, fieldName, value);
        }
    }
}
