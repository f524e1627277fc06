// Stand-in for the Salesforce chat SDK, which no registry serves: how the chat screens behave, and the chat configuration they start sessions with.
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.ChatConfiguration;

public class ChatUIConfiguration {
    public final ChatConfiguration chatConfiguration;
    public final boolean skipPreChat;
    public final boolean startMinimized;
    /** Messages that arrive while the chat is minimized are notified. */
    public final boolean notifyWhenMinimized;

    public ChatUIConfiguration(Builder builder) {
        this(builder, null);
    }

    public ChatUIConfiguration(Builder builder, Object unused) {
        this.chatConfiguration = builder.chatConfiguration;
        this.skipPreChat = builder.skipPreChat;
        this.startMinimized = builder.startMinimized;
        this.notifyWhenMinimized = builder.notifyWhenMinimized;
    }

    public static class Builder {
        public ChatConfiguration chatConfiguration;
        /** Pre-chat fields are not shown before the session starts. */
        public boolean skipPreChat;
        /** The chat opens minimized. */
        public boolean startMinimized;
        public boolean notifyWhenMinimized = true;
    }
}
