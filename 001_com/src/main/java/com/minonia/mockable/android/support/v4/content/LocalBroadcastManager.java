/*
 * Injectable wrapper that sends intents to receivers in this process through the androidx local
 * broadcast manager, using the Context it was built with.
 */
package com.minonia.mockable.android.support.v4.content;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalBroadcastManager {

    public final Context context;

    @Inject
    public LocalBroadcastManager(Context context) {
        this.context = context;
    }

    /** Sends the intent to the receivers registered in this process. */
    public boolean sendBroadcast(Intent intent) {
        // The androidx instance is looked up on every call; the result is true only when at least
        // one registered receiver matched the intent.
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


}
