package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.R;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The model's settings store. Most settings live in the cloud preference file, the one that
 * PreferencesEndPointImpl also reads; the contacts backup status and the app settings live in the
 * app's default preference file. Flags that are kept as strings ("true"/"false") are read with
 * Boolean.parseBoolean, as their other readers do.
 */
@Singleton
public class PreferenceManager {

    public final Log log;
    public final Context context;
    public final Encryption encryption;

    @Inject
    public PreferenceManager(Log log, Context context, Encryption encryption) {
        this.log = log;
        this.context = context;
        this.encryption = encryption;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(context.getString(R.string.cloud_preference_name), Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return getPreferences();
    }

    public SharedPreferences getDefaultPreferences() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences getAppPreferences() {
        return getDefaultPreferences();
    }

    public SharedPreferences getContactsPreferences() {
        return getDefaultPreferences();
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    private void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public boolean isLoggedIn() {
        return Boolean.parseBoolean(getString("user_login_status_key", "false"));
    }

    public boolean isNabAuthenticated() {
        return Boolean.parseBoolean(getString("nab_auth_status_key", "false"));
    }

    public void setContactsBackupStatus(int status) {
        ((LogImpl) log).d("PreferenceManager", "setContactsBackupStatus(%d)", status);
        getContactsPreferences().edit().putInt("contacts_backup_status", status).apply();
    }

    public boolean isContactsOnlyBackup() {
        return getPreferences().getBoolean("contacts_only_backup", false);
    }

    public boolean shouldStopBackup() {
        return getPreferences().getBoolean("stop_backup", false);
    }

    public boolean isRestoreAllowed() {
        return getPreferences().getBoolean("restore_allowed", true);
    }

    public void setNetworkBlocked(boolean blocked) {
        putBoolean("network_blocked", blocked);
    }

    /** Written by VaultSyncManager on the first completed vault sync. */
    public boolean isInitialSyncFinished() {
        return getPreferences().getBoolean("initial_sync_finished", false);
    }

    public boolean isAppInitialSyncSuccess() {
        return isInitialSyncFinished();
    }

    public void setVaultSynced(boolean synced) {
        putBoolean("vault_synced", synced);
    }

    /** false makes the next vault sync an initial one again. */
    public void setVaultInitialSyncDone(boolean done) {
        putBoolean("initial_sync_finished", done);
    }

    public void setSslPinMismatch(boolean mismatch) {
        putBoolean("sslPinMismatchStateOccurredWithCurrentPins", mismatch);
    }

    public boolean isSslErrorDialogShown() {
        return getPreferences().getBoolean("ssl_error_dialog_shown", false);
    }

    public void setSslErrorDialogShown(boolean shown) {
        putBoolean("ssl_error_dialog_shown", shown);
    }

    public int getSncVersion() {
        return getPreferences().getInt("snc_version", 0);
    }

    public void setSncVersion(int version) {
        putInt("snc_version", version);
    }

    public int getGlobalSncVersion() {
        return getPreferences().getInt("global_snc_version", 0);
    }

    public void setGlobalSncVersion(int version) {
        putInt("global_snc_version", version);
    }

    public int getLocalSncVersion() {
        return getPreferences().getInt("local_snc_version", 0);
    }

    public void saveLocalSncVersion(int version) {
        ((LogImpl) log).d("PreferenceManager", "saveLocalSncVersion(%d)", version);
        putInt("local_snc_version", version);
    }

    public void saveConfigVersion(int version) {
        putInt("config_version", version);
    }

    /** A new configuration makes the SSL error dialog show again on the next mismatch. */
    public void onConfigUpdated() {
        setSslErrorDialogShown(false);
    }

    public String getLocationMode() {
        return getString("location_mode", null);
    }

    public void saveLocationMode(String locationMode) {
        putString("location_mode", locationMode);
    }

    public int getShareCount() {
        return getPreferences().getInt("share_count", 0);
    }

    public void setShareCount(int count) {
        putInt("share_count", count);
    }

    public long getScheduledStartTime() {
        return getPreferences().getLong("flashbacks_scheduled_start_time", 0L);
    }

    public long getLastUpdateTime() {
        return getPreferences().getLong("flashbacks_last_update_time", 0L);
    }

    public long getFlashbacksStartTime() {
        return getPreferences().getLong("flashbacks_start_time", 0L);
    }

    public long getFlashbacksEndTime() {
        return getPreferences().getLong("flashbacks_end_time", 0L);
    }

    public void setFlashbacksTimeRange(long start, long end) {
        getPreferences().edit().putLong("flashbacks_start_time", start).putLong("flashbacks_end_time", end)
                .putLong("flashbacks_last_update_time", System.currentTimeMillis()).apply();
    }

    public boolean isNabAuthThrottleNeeded() {
        return getPreferences().getBoolean("is_nabauth_throttle_needed", false);
    }

    public void setNabAuthThrottleNeeded(boolean needed) {
        putBoolean("is_nabauth_throttle_needed", needed);
    }

    public void clearNabAuthThrottle() {
        getPreferences().edit().remove("nab_token_throttle_time").remove("is_nabauth_throttle_needed").apply();
    }

    /** The cache version is stored as a string under "preview_image_version". */
    public int getPreviewImageVersion() {
        try {
            return Integer.parseInt(getString("preview_image_version", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
