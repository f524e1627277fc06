// Stand-in for the Salesforce chat SDK, which no registry serves: what the chat feed screen talks to.
package com.salesforce.android.chat.ui.internal.chatfeed;

import android.app.Activity;

public interface ChatFeedPresenter {
    void attachView(Activity feed);

    void detachView();
}
