/*
 * Persists backup status through PreferenceHelper: whether the friendly name was updated, and the
 * last operation result. The result is kept as a string under hl_backup_success_new. A legacy
 * boolean under hl_backup_success is converted into that string on the first read and then
 * removed. Every read reduces the stored value to SUCCESS or FAILURE.
 */
package com.garnenex.backup.state;

import android.content.Context;

import com.garnenex.backup.service.OperationStatus;
import com.garnenex.common.helper.PreferenceHelper;

public class BackupStatusPreferences implements BackupStatusStore {

    private static final String PREF_FRIENDLY_NAME_UPDATED = "pref_friendly_name_updated";
    private static final String PREF_BACKUP_SUCCESS = "hl_backup_success";
    private static final String PREF_BACKUP_SUCCESS_NEW = "hl_backup_success_new";

    private PreferenceHelper preferences;

    public BackupStatusPreferences(PreferenceHelper preferenceHelper) {
        preferences = preferenceHelper;
    }

    public static BackupStatusPreferences create(Context context) {
        return new BackupStatusPreferences(new PreferenceHelper(context));
    }

    @Override
    public void setFriendlyNameUpdated(boolean friendlyNameUpdated) {
        preferences.setBoolean(PREF_FRIENDLY_NAME_UPDATED, friendlyNameUpdated);
    }

    @Override
    public boolean isFriendlyNameUpdated() {
        // The flag reads as true until it has been written.
        return preferences.getBoolean(PREF_FRIENDLY_NAME_UPDATED, true);
    }

    @Override
    public void setLastResult(OperationStatus operationStatus) {
        // NOT_STARTED is never stored, so the previous result survives a run that did not start. A
        // null status fails at getValue.
        if (!OperationStatus.NOT_STARTED.equals(operationStatus)) {
            preferences.setString(PREF_BACKUP_SUCCESS_NEW, operationStatus.getValue());
        }
    }

    @Override
    public OperationStatus getLastResult() {
        // The legacy key wins whenever it is present and overwrites the new key. Example: legacy
        // true stores SUCCESS's value, removes the legacy key and returns SUCCESS. With neither
        // key set, the default is FAILURE's value.
        if (preferences.hasKey(PREF_BACKUP_SUCCESS)) {
            return toResult(migrateLegacyResult());
        }
        return toResult(preferences.getString(PREF_BACKUP_SUCCESS_NEW, OperationStatus.FAILURE.getValue()));
    }

    private String migrateLegacyResult() {
        boolean backupSuccess = preferences.getBoolean(PREF_BACKUP_SUCCESS, false);
        preferences.removePreference(PREF_BACKUP_SUCCESS);
        String value = backupSuccess ? OperationStatus.SUCCESS.getValue() : OperationStatus.FAILURE.getValue();
        preferences.setString(PREF_BACKUP_SUCCESS_NEW, value);
        return value;
    }

    private OperationStatus toResult(String operationResult) {
        // Any stored value that SUCCESS.matches rejects reads back as FAILURE, including other
        // statuses that setLastResult saved.
        return OperationStatus.SUCCESS.matches(operationResult)
                ? OperationStatus.SUCCESS
                : OperationStatus.FAILURE;
    }

}
