// Stand-in for the Salesforce chat SDK, which no registry serves: makes the feed's message views.
package com.salesforce.android.chat.ui.internal.view;

public class ViewFactory {
    /** Set while the tracked state holds. */
    public boolean a;

    public static class Builder {
        public ViewFactory a() {
            return new ViewFactory();
        }
    }
}
