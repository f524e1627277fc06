/*
 * Keeps the user's backup category selection and two automatic-backup flags in a key-value store.
 * The selection is a BackupRestoreOptions object saved as JSON with Jackson under one key.
 * loadOptions and readOptions fill the cached options field, and applySelection and saveOptions
 * copy between that field and a map of per-category checkboxes. saveOptions writes into the cached
 * object, so options must have been loaded before it is called. The flags are stored as the
 * strings "true" or "false".
 */
package com.garnenex.backup.manager;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupItemDetails;
import com.garnenex.backup.data.model.BackupRestoreOptions;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Maybe;

import java.io.IOException;
import java.util.HashMap;

/**
BackupRestoreOptions options manager
*/
public class BackupOptionsManager {
    /**
     * Holds the serialized selection under "backup_restore_options" and the boolean flags under
     * their own keys.
     */
    private FileKeyValueDao settings;
    /**
     * Null until loadOptions or readOptions runs; afterwards holds the last object read or
     * created.
     */
    private BackupRestoreOptions options;

    public BackupOptionsManager(Context context) {
        this(CoreDatabaseHelper.getInstance(context).getKeyValueDao());
    }

    public BackupOptionsManager(FileKeyValueDao settings) {
        this.settings = settings;
    }

    /**
     * Load the saved backup selection into the map
     * @param map HashMap
     */
    public void applySelection(HashMap<BackupCategory, BackupItemDetails> map) {
        // Loads first, so the map shows the stored selection. The map needs an entry for each of
        // the eight categories, or map.get returns null and the assignment throws.
        loadOptions();
        map.get(BackupCategory.CALLS).isChecked = this.options.isCalls();
        map.get(BackupCategory.SMS).isChecked = this.options.isSms();
        map.get(BackupCategory.CONTACTS).isChecked = this.options.isContacts();
        map.get(BackupCategory.BOOKMARKS).isChecked = this.options.isBookmarks();
        map.get(BackupCategory.PICTURES).isChecked = this.options.isPictures();
        map.get(BackupCategory.VIDEOS).isChecked = this.options.isVideo();
        map.get(BackupCategory.AUDIOS).isChecked = this.options.isAudio();
        map.get(BackupCategory.DOCUMENTS).isChecked = this.options.isDocuments();
    }
    /**
     * Refresh options from storage
     * @return BackupRestoreOptions
     */
    public BackupRestoreOptions loadOptions() {
        // Falls back to a new default options object when nothing is stored or the stored JSON
        // cannot be parsed.
        Maybe<BackupRestoreOptions> value = readOptions();
        if (value.hasValue()) {
            this.options = value.getValue();
            return this.options;
        }
        options = new BackupRestoreOptions();
        return options;
    }

    /**
     * Also replaces the cached options field when a value is found. Jackson's parse errors are
     * IOExceptions, so bad JSON is logged and nothing is returned.
     */
    public Maybe<BackupRestoreOptions> readOptions() {
        try {
            ObjectMapper mapper = new ObjectMapper();
            String data = settings.readValue("backup_restore_options");
            if (data != null) {
                options = mapper.readValue(data, BackupRestoreOptions.class);
                return Maybe.just(options);
            }
        } catch (IOException e) {
            ErrorReporter2.getInstance().logError("Bucket Item option selection", e);
        }
        return Maybe.nothing();
    }

    /**
     * Save selection to storage
     */
    public void saveOptions(HashMap<BackupCategory, BackupItemDetails> map, long size)  {
        // Any failure, including a missing map entry or no loaded options, is only logged, and
        // nothing is saved.
        try {
            updateOptions(map, size);
            ObjectMapper mapper = new ObjectMapper();
            settings.putString("backup_restore_options", mapper.writeValueAsString(this.options));
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Bucket Item option selection", e);
        }
    }

    /**
     * Generate the selected options from the selection map
     * @param map HashMap of selected BackupCategory
     */
    private void updateOptions(HashMap<BackupCategory, BackupItemDetails> map, long size) {
        options.setCalls(map.get(BackupCategory.CALLS).isChecked);
        options.setSms(map.get(BackupCategory.SMS).isChecked);
        options.setContacts(map.get(BackupCategory.CONTACTS).isChecked);
        options.setBookmarks(map.get(BackupCategory.BOOKMARKS).isChecked);
        options.setPictures(map.get(BackupCategory.PICTURES).isChecked);
        options.setVideo(map.get(BackupCategory.VIDEOS).isChecked);
        options.setAudio(map.get(BackupCategory.AUDIOS).isChecked);
        options.setDocuments(map.get(BackupCategory.DOCUMENTS).isChecked);
        options.setSelectedBackupSize(size);
    }

    /**
     * Generate the selected options from the selection map
     * @param map HashMap of selected BackupCategory
     */
    public BackupRestoreOptions buildOptions(HashMap<BackupCategory, BackupItemDetails> map,
                                             long size, String deviceId) {
        // Builds a separate object and leaves the cached options unchanged. A size below 0 keeps
        // the default size, and a null device id leaves it unset.
        BackupRestoreOptions options = new BackupRestoreOptions();
        options.setCalls(map.get(BackupCategory.CALLS).isChecked);
        options.setSms(map.get(BackupCategory.SMS).isChecked);
        options.setContacts(map.get(BackupCategory.CONTACTS).isChecked);
        options.setBookmarks(map.get(BackupCategory.BOOKMARKS).isChecked);
        options.setPictures(map.get(BackupCategory.PICTURES).isChecked);
        options.setVideo(map.get(BackupCategory.VIDEOS).isChecked);
        options.setAudio(map.get(BackupCategory.AUDIOS).isChecked);
        options.setDocuments(map.get(BackupCategory.DOCUMENTS).isChecked);
        if (size > -1) {
            options.setSelectedBackupSize(size);
        }
        if (deviceId != null) {
            options.setDeviceId(deviceId);
        }
        return options;
    }

    public BackupRestoreOptions getOptions() {
        return options;
    }

    //=========== automatic backup settings ======================================================
    public boolean isAutoBackup() {
        // Automatic backup is off until it is set.
        return getBoolean("new_auto_backup", false);
    }

    public void setAutoBackup(boolean isAutoBackup) {
        setBoolean("new_auto_backup", isAutoBackup);
    }

    public boolean isBackupOverWifi() {
        // Wi-Fi-only backup defaults to on.
        return getBoolean("backup_over_wifi", true);
    }

    public void setBackupOverWifi(boolean wifi) {
        setBoolean("backup_over_wifi", wifi);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        boolean result = defaultValue;
        // A null from the store means the key was never saved, so the default is kept.
        String value = settings.readValue(key);
        try {
            //keep the default when nothing is stored
            if (value != null) {
                // parseBoolean gives true only for "true", ignoring case. Any other stored text,
                // such as "yes", gives false even when the default is true.
                result = Boolean.parseBoolean(value);
            }
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Failed to read auto backups flag", e);
        }
        return result;
    }

    public void setBoolean(String key, boolean value) {
        settings.putString(key, Boolean.toString(value));
    }

}
