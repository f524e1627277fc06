/*
 * Keeps the application context and the shared ShepherdPrefs together; nothing in this class
 * assigns the static instance field.
 */
package com.avast.android.partner.common.proto;

import android.content.Context;

public class ContextHolder {

    public static ContextHolder instance;
    /**
     * Application context.
     */
    public final Context appContext;
    /**
     * Shepherd preferences.
     */
    public final ShepherdPrefs shepherdPrefs;

    public ContextHolder(final Context context) {
        appContext = context.getApplicationContext();
        // ShepherdPrefs.getInstance returns the first instance ever created, whatever context is
        // passed here.
        shepherdPrefs = ShepherdPrefs.getInstance(context);
    }
}
