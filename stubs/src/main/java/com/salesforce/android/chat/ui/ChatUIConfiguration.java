// Stand-in for the Salesforce chat SDK, which no registry serves: how the chat screens behave, and the chat configuration they start sessions with.
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.ChatConfiguration;

public class ChatUIConfiguration {
    public final ChatConfiguration a;
    public final boolean b;
    public final boolean d;
    /** Messages that arrive while the chat is minimized are notified. */
    public final boolean f;

    public ChatUIConfiguration(Builder builder) {
        this(builder, null);
    }

    public ChatUIConfiguration(Builder builder, Object unused) {
        this.a = builder.a;
        this.b = builder.b;
        this.d = builder.d;
        this.f = builder.f;
    }

    public static class Builder {
        public ChatConfiguration a;
        /** Pre-chat fields are not shown before the session starts. */
        public boolean b;
        /** The chat opens minimized. */
        public boolean d;
        public boolean f = true;
    }
}
