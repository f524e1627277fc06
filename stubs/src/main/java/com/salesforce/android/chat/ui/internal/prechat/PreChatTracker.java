// Stand-in for the Salesforce chat SDK, which no registry serves: whether the pre-chat fields were filled.
package com.salesforce.android.chat.ui.internal.prechat;

public class PreChatTracker {
    /** Set while the tracked state holds. */
    public boolean a;

    public static class Builder {
        public PreChatTracker a() {
            return new PreChatTracker();
        }
    }
}
