// Stand-in for the Salesforce chat SDK, which no registry serves: its resource ids under the name
// the chat feed names them by, pointing at the ones aapt gives its R package.
package com.salesforce.android.chat.ui;

public final class R_2 {
    private R_2() {
    }

    public static final class string {
        public static final int chat_image_selection_failed = R.string.chat_image_selection_failed;
        public static final int chat_end_session_content_description = R.string.chat_end_session_content_description;
        public static final int chat_permission_not_granted = R.string.chat_permission_not_granted;
    }

    public static final class layout {
        public static final int chat_feed_activity = R.layout.chat_feed_activity;
        public static final int chat_feed_bars = R.layout.chat_feed_bars;
    }

    public static final class id {
        public static final int chat_message_feed = R.id.chat_message_feed;
        public static final int toolbar = R.id.toolbar;
        public static final int chat_feed_agent_name = R.id.chat_feed_agent_name;
        public static final int chat_toolbar_minimize = R.id.chat_toolbar_minimize;
        public static final int chat_message_input = R.id.chat_message_input;
        public static final int chat_attach_image = R.id.chat_attach_image;
    }

    public static final class color {
        public static final int salesforce_brand_primary = R.color.salesforce_brand_primary;
    }

    public static final class menu {
        public static final int chat_feed_toolbar_menu = R.menu.chat_feed_toolbar_menu;
    }
}
