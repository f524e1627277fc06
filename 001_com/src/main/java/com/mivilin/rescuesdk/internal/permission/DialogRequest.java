/*
 * The contract for one permission dialog waiting in a queue. A request may be settled without any
 * dialog, can be matched against another pending request for grouping, and is started to show its
 * dialog.
 */
package com.mivilin.rescuesdk.internal.permission;

import android.content.Context;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.session.UiThread;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public interface DialogRequest {

    /**
     * True means nothing is left to ask, and the shown implementations have already told their
     * listener the result.
     */
    boolean tryGrantImmediately();

    boolean isSameRequest(DialogRequest request);

    void start();

    interface Factory {
        boolean canHandle(Set<String> permissions);
        DialogRequest create(
                Context context,
                EventDispatcher eventBus,
                @UiThread Executor uiExecutor,
                List<String> permissions,
                RuntimePermissionListener listener,
                FinishedListener finishedListener);
    }

    interface FinishedListener {
        /**
         * Called when the request's dialog is over, so the queue can move on to the next one.
         */
        void onFinished(DialogRequest request);
    }

}
