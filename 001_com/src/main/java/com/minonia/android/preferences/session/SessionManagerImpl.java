/*
 * Opens the app-private "system_session" SharedPreferences file when constructed and keeps it. No
 * reads or writes happen here.
 */
package com.minonia.android.preferences.session;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManagerImpl implements SessionManager {
    public final SharedPreferences preferences;

    public SessionManagerImpl(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_session", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
    }
}
