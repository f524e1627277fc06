/*
 * Singleton around SharedPreferences that reads last-sync times as longs, with -1 standing for no
 * value. Its constructor reads the message and call-log keys once, so a value stored under the
 * wrong type is handled before any caller asks for it.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.util.Log;

import javax.inject.Singleton;

@Singleton
public class MMCountHandler {
    public final Log log;
    public MmSyncValueMigrationListener migrationListener;
    public final SharedPreferences preferences;
    public final PreferencesEndPoint preferencesEndPoint;

    public MMCountHandler(MmSyncValueMigrationListener migrationListener,
            Log log,
            MessageManager messageManager,
            SharedPreferences preferences,
            PreferencesEndPoint setGetValues) {
        this.log = log;
        this.preferences = preferences;
        this.migrationListener = migrationListener;
        this.preferencesEndPoint = setGetValues;
        getLastSyncTime("message_last_sync_key");
        getLastSyncTime("call_logs_last_sync_key");
    }

    /**
     * A ClassCastException means the key holds a non-long value, so the migration listener's
     * onMigrationFinished runs and the read is retried. If the retry throws anything, the key is
     * removed through PreferencesEndPoint and -1 is returned, so the next read simply finds no
     * value.
     */
    public final long getLastSyncTime(String key) {
        long time = -1L;
        try {
            return this.preferences.getLong(key, -1L);
        } catch (ClassCastException e) {
            this.migrationListener.onMigrationFinished();
            try {
                time = this.preferences.getLong(key, -1L);
            } catch (Exception e2) {
                this.log.error("MMCountHandler", "value is not convertible");
                this.preferencesEndPoint.remove(key);
                return time;
            }
        }
        return time;
    }
}
