// Stand-in for the Salesforce chat SDK, which no registry serves: opens the links of chat messages that the app itself handles.
package com.salesforce.android.chat.ui.internal.linkpreview;

public class ChatAppLinkClickListener {
}
