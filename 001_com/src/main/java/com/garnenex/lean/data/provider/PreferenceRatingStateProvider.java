/*
 * Persists the app-rating state as strings in a FileKeyValueDao, under keys prefixed with
 * "rating_state_provider.". Flags and timestamps are written through putString as their string
 * forms. They are read back with getBoolean and getLong, which default to false and 0 when a key
 * was never written.
 */
package com.garnenex.lean.data.provider;

import com.garnenex.base.data.dao.FileKeyValueDao;

/**
 * Stores the app rating state in a FileKeyValueDao.
 */
public class PreferenceRatingStateProvider implements RatingStateProvider {
    /**
     * The single backing store; every getter and setter reads or writes it directly, and nothing
     * is cached in this object.
     */
    private FileKeyValueDao preferences;

    public PreferenceRatingStateProvider(FileKeyValueDao preferences) {
        this.preferences = preferences;
    }

    @Override
    public void markAppRated() {
        // Both flags can only be set to true in this class; no method here writes false, so a
        // rated or opted-out state stays until the store is cleared elsewhere.
        preferences.putString("rating_state_provider.app_rated", Boolean.toString(true));
    }

    @Override
    public void setRequestTime(long timestamp) {
        preferences.putString("rating_state_provider.request_time", Long.toString(timestamp));
    }

    @Override
    public void setUserRegistrationTime(long timestamp) {
        preferences.putString("rating_state_provider.user_registration_time", Long.toString(timestamp));
    }

    @Override
    public void optOut() {
        preferences.putString("rating_state_provider.opted_out", Boolean.toString(true));
    }

    @Override
    public boolean isAppRated() {
        return preferences.getBoolean("rating_state_provider.app_rated", false);
    }

    @Override
    public boolean isOptedOut() {
        return preferences.getBoolean("rating_state_provider.opted_out", false);
    }

    @Override
    public long getRequestTime() {
        // A result of 0 means no request time was ever stored, and callers cannot tell it apart
        // from a stored 0.
        return preferences.getLong("rating_state_provider.request_time", 0L);
    }

    @Override
    public long getUserRegistrationTime() {
        return preferences.getLong("rating_state_provider.user_registration_time", 0L);
    }
}
