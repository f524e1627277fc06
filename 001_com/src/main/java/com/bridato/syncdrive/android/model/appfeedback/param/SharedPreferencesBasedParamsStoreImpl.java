/*
 * Singleton that keeps params as strings in the private "prefParamsStore" preferences file.
 * getParams builds a new Params from the stored entries, and saveParams writes each given entry
 * and applies the edit. A change persists only once the caller has read, modified and saved the
 * map.
 */
package com.bridato.syncdrive.android.model.appfeedback.param;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedPreferencesBasedParamsStoreImpl implements ParamsStore {
    private static final String KEY = "prefParamsStore";
    public final Context context;

    @Inject
    public SharedPreferencesBasedParamsStoreImpl(Context context) {
        // Holding the application context avoids keeping a shorter-lived context alive.
        this.context = context.getApplicationContext();
    }

    public Params getParams() {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        Map<String, ?> entries = sp.getAll();
        Params params = new Params();
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            try {
                // A value that is not a String fails the cast, prints its stack trace and is
                // skipped, so the returned map holds only string entries.
                params.put(entry.getKey(), (String) entry.getValue());
            } catch (ClassCastException ignore) {
                ignore.printStackTrace();
            }
        }
        return params;
    }

    public void saveParams(Map<String, String> params) {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                editor.putString(entry.getKey(), entry.getValue());
            } catch (ClassCastException ignore) {
                ignore.printStackTrace();
            }
        }
        // apply() writes in the background; keys absent from params keep their stored values.
        editor.apply();
    }
}
