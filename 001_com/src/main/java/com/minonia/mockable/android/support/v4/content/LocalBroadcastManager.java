package com.minonia.mockable.android.support.v4.content;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton that keeps the context it was given at construction.
 */
@Singleton
public class LocalBroadcastManager {

    public final Context context;

    @Inject
    public LocalBroadcastManager(Context context) {
        this.context = context;
    }


}
