/*
 * Injectable singleton whose sendBroadcast just passes the Intent on to whichever Context the
 * caller supplies.
 */
package com.minonia.mockable.android.content;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContextWrapperUtil {
    @Inject
    public ContextWrapperUtil() {
    }

    public void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
