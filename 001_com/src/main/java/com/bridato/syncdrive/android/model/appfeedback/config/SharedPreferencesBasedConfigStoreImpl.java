/*
 * Persists Config entries as strings in the private "prefAppConfig" preferences file. getConfig
 * copies each stored entry over a fresh Config, and saveConfig writes each map entry and applies
 * the edit.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.util.Log;

import java.util.Map;

import javax.inject.Inject;

public class SharedPreferencesBasedConfigStoreImpl implements ConfigStore {
    private static final String KEY = "prefAppConfig";
    public final Context context;
    public final Log log;

    @Inject
    public SharedPreferencesBasedConfigStoreImpl(Context context, Log log) {
        // Holding the application context avoids keeping a shorter-lived context such as an
        // Activity alive.
        this.context = context.getApplicationContext();
        this.log = log;
    }

    @Override
    public Config getConfig() {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        Map<String, ?> entries = sp.getAll();
        Config config = new Config();
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            // Stored entries overwrite the constructor default, so a saved "hasRated" replaces
            // "0"; each value is cast to String.
            config.put(entry.getKey(), (String) entry.getValue());
        }

        return config;
    }

    @Override
    public void saveConfig(Config config) {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        for (Map.Entry<String, String> entry : config.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply() updates memory at once and writes to disk in the background; keys missing from
        // config stay in the file.
        editor.apply();
    }
}
