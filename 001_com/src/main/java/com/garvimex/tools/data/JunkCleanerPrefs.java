/*
 * Stores the junk cleaner's last-used timestamp in the "storage_api" preferences and reads it back
 * as an optional value.
 */
package com.garvimex.tools.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Maybe;

public final class JunkCleanerPrefs implements CleanupTimeSource {

    private PreferenceHelper preferences;

    public JunkCleanerPrefs(Context context) {
        preferences = new PreferenceHelper(context, "storage_api");
    }

    @Override
    public void setLastUsedTime(long timestamp) {
        preferences.setLong("time_junk_cleaner_last_used", timestamp);
    }

    @NonNull
    @Override
    public Maybe<Long> getLastUsedTime() {
        long lastTime = preferences.getLong("time_junk_cleaner_last_used");
        // Negative stored values map to nothing; zero and above count as a recorded time.
        return lastTime < 0 ? Maybe.<Long>nothing() : Maybe.just(lastTime);
    }
}
