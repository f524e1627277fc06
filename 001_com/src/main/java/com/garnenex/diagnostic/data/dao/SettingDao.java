/*
 * Stores name/value settings and diagnostic metrics in one DBFlow table, telling them apart by a
 * type column of setting or diagnostic. Saving a setting looks up its row by name and then creates
 * it, updates it or skips it. Only a real change to an existing value records a
 * SettingChangedEvent in the device event store. The writers are synchronized on the DAO instance,
 * so the read-compare-write steps of one call do not interleave with another call on the same
 * object.
 */
package com.garnenex.diagnostic.data.dao;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.data.model.Setting;
import com.garnenex.diagnostic.data.model.Setting_Table;
import com.garnenex.diagnostic.module.DiagnosticFeatureListener;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingDao {
    private static LogTag logger = new LogTag("SettingDao");

    /**
     * An empty key makes the call do nothing. Example: a stored value 5 saved again as 7 becomes
     * an update plus an event with old 5 and new 7, while saving 5 again writes nothing and
     * records no event.
     */
    public synchronized void saveSetting(Context context, String key, Object value, String componentName, Date createdAt) {
        SaveAction action = SaveAction.NOTHING;

        if (!StringUtils.isEmpty(key)) {
            boolean isChanged = false;
            String oldValue = "";
            String newValue = "";

            // A null value stays as the empty string, so it compares equal to a stored empty value
            // and causes no write.
            if (value != null) {
                newValue = String.valueOf(value);
            }

            List<Setting> settings = SQLite.select()
                .from(Setting.class)
                .where(Setting_Table.name.eq(key))
                .queryList();

            Setting entry;

            // If duplicate names exist, only the first row is used; a null first element counts as
            // missing, and a new row is created.
            if (!settings.isEmpty()) {
                entry = settings.get(0);

                if (entry != null) {
                    oldValue = entry.getValue();

                    if (!StringUtils.convertNullToString(oldValue).equals(StringUtils.convertNullToString(newValue))) {
                        action = SaveAction.UPDATE;
                        isChanged = true;

                        String logMessage = "UPDATING " + key + " WITH VALUE " + value;
                    }
                } else {
                    action = SaveAction.CREATE;
                    entry = new Setting();
                }
            } else {
                // The create paths never set isChanged, so a brand-new setting records no
                // SettingChangedEvent.
                action = SaveAction.CREATE;
                entry = new Setting();

                String logMessage = "CREATING NEW SETTING " + key + " WITH VALUE + " + value;
            }

            // On update, the existing row's createdAt, type and sha1 are overwritten too, with
            // componentName stored in the sha1 column.
            if (action != SaveAction.NOTHING) {
                entry.setName(key);
                entry.setValue(StringUtils.convertNullToString(newValue));
                entry.setCreatedAt(createdAt);
                entry.setType("setting");
                entry.setSha1(componentName);

                if (action == SaveAction.CREATE)
                    entry.insert();
                else
                    entry.update();
            }

            // Notify any interested parties that the setting value has changed.
            if (isChanged) {
                JSONObject data = new JSONObject();

                try {
                    data.put("key", key);
                    data.put("old", oldValue);
                    data.put("new", newValue);

                    CoreDatabaseHelper databaseHelper = CoreDatabaseHelper.getInstance(context);
                    databaseHelper.getDeviceEventStore().recordEvent("SettingChangedEvent", data, createdAt);
                } catch (JSONException e) {
                    ErrorReporter2.getInstance().logError("Error creating SettingChangedEvent", e);
                }
            }
        }
    }

    /**
     * Gets all settings.
     *
     * @return  List of all settings.
     */
    public List<Setting> getAllSettings() throws SQLException {
        // Filters on type setting, which leaves out the rows written by createDiagnosticMetric.
        return SQLite.select()
                .from(Setting.class)
                .where(Setting_Table.type.eq("setting"))
                .queryList();
    }

    /**
     * Delegates with a null component name.
     */
    public synchronized void recordDiagnosticMetric(Context context, String key, Object value, String description, Date createdAt) {
        createDiagnosticMetric(context, key, value, null, description, createdAt);
    }

    /**
     * Does nothing unless diagnostic support is enabled for the context and the key is non-empty.
     * Each call inserts a fresh diagnostic row without any lookup, so repeated keys accumulate.
     * String.valueOf turns a null value into the text null before conversion.
     */
    private synchronized void createDiagnosticMetric(Context context, String key, Object value, String componentName, String description, Date createdAt) {
        if (DiagnosticFeatureListener.isSupportEnabled(context) && StringUtils.notEmpty(key)) {
            Setting entry = new Setting(key, StringUtils.convertNullToString(String.valueOf(value)), componentName, createdAt, "diagnostic", description);

            if (description != null) {
                String message = "Creating new diagnostic metric for " + key + " with value " + value + " appId: " + description;
            } else {
                String message = "Creating new diagnostic metric for " + key + " with value " + value;
            }

            entry.insert();
        }
    }

    /**
     * NOTHING means the stored value already matches, so no write is made.
     */
    private enum SaveAction {
        NOTHING, CREATE, UPDATE
    }
}
