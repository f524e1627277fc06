// Stand-in for the Salesforce chat SDK, which no registry serves: whether the chat is shown or minimized.
package com.salesforce.android.chat.ui.internal.minimize;

public class ViewStateTracker {
    /** Set while the tracked state holds. */
    public boolean minimized;

    public static class Builder {
        public ViewStateTracker build() {
            return new ViewStateTracker();
        }
    }
}
