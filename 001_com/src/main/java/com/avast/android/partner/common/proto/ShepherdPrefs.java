/*
 * Lazily creates one shared handle to the private shepherd2 preferences file. getInstance is
 * synchronized, so concurrent first calls create only one instance, using the first caller's
 * context.
 */
package com.avast.android.partner.common.proto;

import android.content.Context;
import android.content.SharedPreferences;

public class ShepherdPrefs {

    public static ShepherdPrefs instance;

    public ShepherdPrefs(final Context context) {
        prefs = context.getSharedPreferences("shepherd2", Context.MODE_PRIVATE);
    }

    public static synchronized ShepherdPrefs getInstance(final Context context) {
        if (instance == null) {
            instance = new ShepherdPrefs(context);
        }
        return instance;
    }

    public final SharedPreferences prefs;
}
