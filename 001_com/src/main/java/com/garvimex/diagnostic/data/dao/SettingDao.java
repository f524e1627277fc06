/*
 * Persists name/value settings and diagnostic metrics as DBFlow Setting rows. saveSetting upserts
 * by name: it inserts when no row matches, updates only when the string value differs, and records
 * a SettingChangedEvent through DeviceEventDao when an existing value changed.
 * createDiagnosticMetric inserts a new row for every call with a non-empty key. getSettingsForKeys
 * reads diagnostic-typed rows with a null appId for a set of names at one exact timestamp, keyed
 * by name.
 */
package com.garvimex.diagnostic.data.dao;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.diagnostic.data.model.SettingModelAdapter;
import com.raizlabs.android.dbflow.sql.language.BaseOperator;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingDao {
    public static LogHelper log = new LogHelper("SettingDao");

    public SettingDao() {
    }

    /**
     * Synchronized on this instance, so the read-compare-write below is not interleaved with other
     * calls on the same DAO.
     */
    public synchronized void saveSetting(String key, Object value, Date time) {
        // A key that StringUtils.isEmpty reports as empty is ignored: nothing is stored and no
        // event is created.
        if (StringUtils.isEmpty(key)) {
            return;
        }

        boolean changed = false;
        boolean save;
        boolean create;
        Setting setting;
        String settingKey = key;
        String oldValue = "";
        // A null value becomes the empty string, so null and "" compare equal below and never
        // count as a change.
        String newValue = value == null ? "" : String.valueOf(value);
        // Selects every row whose name equals key, but only the first is used; any further
        // duplicates are left untouched.
        List<Setting> settingList = new Where<>(new From<>(new Select(new IProperty[0]), Setting.class),
                new SQLOperator[]{SettingModelAdapter.nameProperty.eq(key)}).queryList();
        if (settingList != null && !settingList.isEmpty()) {
            setting = (Setting) settingList.get(0);
            // A null first element is handled like no match and leads to an insert.
            if (setting == null) {
                setting = new Setting();
                save = true;
                create = true;
            } else {
                oldValue = setting.value;

                // Values are compared as strings, e.g. Integer 5 against a stored "5" is equal and
                // causes no write.
                if (!StringUtils.convertNullToString(oldValue).equals(StringUtils.convertNullToString(newValue))) {
                    log.warn("UPDATING " + key + " WITH VALUE " + value);
                    save = true;
                    changed = true;
                } else {
                    save = false;
                }

                create = false;
            }
        } else {
            setting = new Setting();
            log.warn("CREATING NEW SETTING " + key + " WITH VALUE + " + value);
            save = true;
            create = true;
        }

        // On save every column is rewritten, even on update: createdAt takes the given time, type
        // is set to "setting" and appId is cleared.
        if (save) {
            setting.name = key;
            setting.value = StringUtils.convertNullToString(newValue);
            setting.createdAt = time;
            setting.type = "setting";
            setting.appId = null;
            // An existing row is updated in place rather than duplicated.
            if (create) {
                setting.insert();
            } else {
                setting.update();
            }
        }

        // Only a changed value of an existing setting is reported as an event
        if (changed) {
            // The event carries the key with the old and new string values. A JSONException is
            // reported to the bug tracker rather than thrown, and the setting is already saved by
            // then.
            JSONObject metadata = new JSONObject();
            try {
                metadata.put("key", settingKey);
                metadata.put("old", oldValue);
                metadata.put("new", newValue);
                new DeviceEventDao().createDeviceEvent("SettingChangedEvent", metadata, time);
            } catch (JSONException e) {
                BugTracker.report("Error creating SettingChangedEvent", e);
            }
        }
    }

    /**
     * Never looks up existing rows, so repeated calls with the same key add one row each; a null
     * value is stored as the empty string.
     */
    public synchronized void createDiagnosticMetric(String key, Object value, String appId, Date date) {
        if (!StringUtils.isEmpty(key)) {

            String newValue = value == null ? null : String.valueOf(value);

            Setting setting = new Setting(key, StringUtils.convertNullToString(newValue), date, appId);

            if (appId != null) {
                log.warn("Creating new diagnostic metric for " + key + " with value " + value + " appId: " + appId);
            } else {
                log.warn("Creating new diagnostic metric for " + key + " with value " + value);
            }
            setting.insert();
        }
    }

    /**
     * Builds type = 'diagnostic' AND name IN keys AND appId IS NULL AND createdAt = date, then
     * maps the rows by name.
     */
    public Map<String, Setting> getSettingsForKeys(Set<String> keys, Date date) {
        From<Setting> from = new From<>(new Select(new IProperty[0]), Setting.class);
        Where<Setting> where = new Where<>(from, new SQLOperator[]{SettingModelAdapter.typeProperty.eq("diagnostic")});
        OperatorGroup conditions = where.operatorGroup;
        conditions.and(SettingModelAdapter.nameProperty.in(keys));
        BaseOperator appIdIsNull = SettingModelAdapter.appIdProperty.getOperator();
        // The appId operator's operation text is replaced with " IS NULL ", which gives a null
        // test that needs no value.
        appIdIsNull.operation = String.format(" %1s ", "IS NULL");
        conditions.and(appIdIsNull);
        conditions.and(SettingModelAdapter.createdAtProperty.eq(date));

        List<Setting> settings = where.queryList();
        // Collectors.toMap throws IllegalStateException if two rows share a name, so the query
        // must match at most one row per key.
        return settings
                .stream()
                .collect(Collectors.toMap(setting -> setting.name, SettingDao::identity));
    }

    /**
     * Identity function used as the toMap value mapper.
     */
    public static Setting identity(Setting s) {
        return s;
    }
}
