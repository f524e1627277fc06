/*
 * Wires the chat screen's collaborators around one activity. It supplies a view, a message queue,
 * a claims session, a dispatcher that turns session results into queued messages, a runner that
 * calls the dispatcher from background tasks, and a presenter that reads a queue.
 * provideMessageQueue returns a new queue on each call, so the presenter and the dispatcher share
 * messages only if the graph passes both the same instance.
 */
package com.garnenex.nativeclaims;

import android.app.Activity;

import com.garnenex.base.di.ActivityHolder;
import com.garnenex.nativeclaims.claims.ClaimsAsyncRunner;
import com.garnenex.nativeclaims.claims.ClaimsMessageDispatcher;
import com.garnenex.nativeclaims.claims.ClaimsMessageQueue;
import com.garnenex.nativeclaims.claims.ClaimsSession;
import com.garnenex.nativeclaims.ui.presenter.ChatPresenter;
import com.garnenex.nativeclaims.ui.view.ChatActivityViewImpl;
import com.garnenex.nativeclaims.ui.view.NativeClaimsResponseView;

public class ChatActivityModule extends ActivityHolder {
    public ChatActivityModule(Activity activity) {
        super(activity);
    }

    public NativeClaimsResponseView provideView() {
        return new ChatActivityViewImpl(activity);
    }

    public ClaimsMessageQueue provideMessageQueue() {
        return new ClaimsMessageQueue();
    }

    public ClaimsSession provideClaimsSession() {
        return new ClaimsSession(activity);
    }

    public ClaimsMessageDispatcher provideClaimsDispatcher(
            ClaimsSession session,
            ClaimsMessageQueue queue) {
        // The activity's Resources supply the localized error text that the dispatcher queues when
        // a session call fails.
        return new ClaimsMessageDispatcher(session, queue, activity.getResources());
    }

    public ClaimsAsyncRunner provideClaimsRunner(ClaimsMessageDispatcher session) {
        return new ClaimsAsyncRunner(session);
    }

    public ChatPresenter providePresenter(NativeClaimsResponseView view, ClaimsMessageQueue queue) {
        return new ChatPresenter(view, queue);
    }
}
