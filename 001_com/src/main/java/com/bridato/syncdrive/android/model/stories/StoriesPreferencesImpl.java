/*
 * Backs the StoriesPreferences contract with a private SharedPreferences file named
 * story_preference, reading strings and ints and writing booleans.
 */
package com.bridato.syncdrive.android.model.stories;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.stories.api.StoriesPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StoriesPreferencesImpl implements StoriesPreferences {

    public final String preferencesName;
    public final Context context;

    @Inject
    public StoriesPreferencesImpl(final Context context) {
        this.context = context;
        this.preferencesName = "story_preference";
    }

    /**
     * Fetched on every call; Android returns the same SharedPreferences instance for a given name
     * within a process.
     */
    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * @return the value of corresponding Story Preference stored in SharedPreferences
     */
    @Override
    public String getValue(final String name) {
        // Returns null when the key is absent; a non-string value stored under the key makes
        // getString throw ClassCastException.
        return getPreferences().getString(name, null);
    }

    /**
     * Saves the value of corresponding Stories Preference in SharedPreferences.
     */
    @Override
    public void putBoolean(final String name, final boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(name, value);
        // apply updates memory at once and writes to disk asynchronously, so no write failure is
        // reported.
        editor.apply();
    }

    @Override
    public int getInt2(String name, int defaultValue) {
        // Falls back to defaultValue when the key is absent.
        return getPreferences().getInt(name, defaultValue);
    }
}
