/*
 * Turns ever-growing counters into the amount gained since the previous run by comparing each
 * current reading with the reading stored in the database during that run. A subclass supplies its
 * key sets and the preference key that holds the previous run's time. loadSettingsSince reads that
 * time and loads the rows written then into globalSettings and settingsByScope. applyDoubleDelta
 * and applyLongDelta compare readings, record the difference and store the new reading.
 * clearSettingsAndSave then deletes the loaded rows and moves the timestamp to this run's date.
 * The delta methods depend on loadSettingsSince having run first; otherwise every previous value
 * reads as 0.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;
import com.garvimex.diagnostic.data.DiagnosticDataFactory;
import com.garvimex.diagnostic.data.dao.SettingDao;
import com.garvimex.diagnostic.data.model.Setting;
import com.garvimex.diagnostic.data.model.SettingModelAdapter;
import com.raizlabs.android.dbflow.sql.language.BaseOperator;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Collects counters as deltas between the current measurement and the previously stored measurement.
 */
public abstract class DeltaSnapshot extends SnapshotTask {
    public SettingDao dao;
    public PreferenceHelper preferences;
    /**
     * Previous readings without a scope, keyed by setting name. It stays empty until
     * loadSettingsSince finds a previous update.
     */
    public Map<String, Setting> globalSettings = Collections.emptyMap();
    /**
     * Previous scoped readings. The outer key is the row's appId, used as the scope, and the inner
     * key is the setting name.
     */
    public Map<String, Map<String, Setting>> settingsByScope = Collections.emptyMap();

    public DeltaSnapshot(Context context, Date date) {
        this(context, date, DiagnosticDataFactory.create().createSettingDao(), new PreferenceHelper(context));
    }

    public DeltaSnapshot(Context context, Date date, SettingDao dao, PreferenceHelper preferences) {
        super(context, date);
        this.preferences = preferences;
        this.dao = dao;
    }

    public abstract Set<String> getDiagnosticKeys();

    public abstract String getTimestampKey();

    public abstract Set<String> getExtraKeys();

    /**
     * Loads from the database the settings stored since the previous update and returns the
     * time of that update.
     */
    public final long loadSettingsSince(final long defaultValue) {
        final String timestampKey = getTimestampKey();
        // A stored value of 0 or less means there was no previous run. In that case both maps are
        // left as they are and that value is returned unchanged.
        long previousUpdate = preferences.getLong(timestampKey, defaultValue);
        if (previousUpdate > 0) {
            Date previousDate = new Date(previousUpdate);

            // Scoped diagnostic settings for the measurement keys stored since the previous update
            Set<String> diagnosticKeys = getDiagnosticKeys();
            From<Setting> from = new From<>(new Select(), Setting.class);
            // Selects diagnostic rows whose name is one of the subclass keys, whose appId is set
            // and whose createdAt equals the previous date. Exact equality matches because
            // createDiagnosticMetric stores rows with this snapshot's date, and
            // clearSettingsAndSave saves that same date's time as the timestamp.
            Where<Setting> where = new Where<>(from, SettingModelAdapter.typeProperty.eq("diagnostic"));
            OperatorGroup conditions = where.operatorGroup;
            conditions.and(SettingModelAdapter.nameProperty.in(diagnosticKeys));
            BaseOperator scopeNotNull = SettingModelAdapter.appIdProperty.getOperator();
            // Replaces the operator's text so the condition reads as the appId column followed by
            // IS NOT NULL, with no value to compare.
            scopeNotNull.operation = String.format(" %1s ", "IS NOT NULL");
            conditions.and(scopeNotNull);
            conditions.and(SettingModelAdapter.createdAtProperty.eq(previousDate));
            List<Setting> settings = where.queryList();
            Map<String, Map<String, Setting>> perScopeSettings = new HashMap<String, Map<String, Setting>>();
            for (Setting setting : settings) {
                // Groups rows by appId. A later row with the same appId and name replaces the
                // earlier one.
                Map<String, Setting> scopedSettings = perScopeSettings.get(setting.appId);
                if (scopedSettings == null) scopedSettings = new HashMap<String, Setting>();
                scopedSettings.put(setting.name, setting);
                perScopeSettings.put(setting.appId, scopedSettings);
            }
            settingsByScope = perScopeSettings;

            // Unscoped previous readings come from the dao for the extra keys at the same date.
            globalSettings = dao.getSettingsForKeys(getExtraKeys(), previousDate);
        }
        return previousUpdate;
    }

    public final Setting getSetting(String key, String scope) {
        // A non-null scope looks only in the scoped maps, and a null scope looks only in
        // globalSettings. An unknown scope or key gives null.
        if (scope != null) {
            Map<String, Setting> scopedSettings = settingsByScope.get(scope);
            return scopedSettings != null ? scopedSettings.get(key) : null;
        } else return globalSettings.get(key);
    }

    /**
     * Retrieves the previous value of a counter using a key and, if the current value is positive,
     * stores it back to the database using the same key. Then, returns the difference between the
     * old value and the new value, which is the counter for the elapsed time.
     * <p>
     * If the current value is below the previous one (e.g. after a reboot), the current value itself
     * is taken as the difference.
     */
    @SuppressWarnings("SameParameterValue")
    public final double applyDoubleDelta(final String key, final double currentValue, final String scope, final boolean forSending) {
        final Setting setting = getSetting(key, scope);
        // A missing previous reading counts as 0, so the first run reports the whole current
        // value.
        double previousValue = setting != null ? Double.parseDouble(setting.value) : 0;
        double nonNegativeValue = Math.max(0, currentValue);
        // For example, a previous value of 500 and a current value of 800 give 300. Previous 800
        // and current 200 give 200, because the counter is taken to have restarted. A negative
        // current value is clamped to 0 first.
        double delta = nonNegativeValue >= previousValue ? nonNegativeValue - previousValue : nonNegativeValue;
        // A zero delta produces no record, even when forSending is true.
        if (forSending && delta > 0) {
            recordKeyed(key, String.valueOf(delta), scope);
        }
        // Only positive readings are stored. After a zero or negative reading, the next run finds
        // no previous value and reports its whole reading.
        if (currentValue > 0) {
            dao.createDiagnosticMetric(key, String.valueOf(currentValue), scope, date);
        }
        return delta;
    }

    /**
     * Works like applyDoubleDelta but always records a positive delta. Long.parseLong throws if
     * the stored value is not a whole number.
     */
    public final long applyLongDelta(final String key, final long currentValue, final String scope) {
        final Setting setting = getSetting(key, scope);
        long previousValue = setting != null ? Long.parseLong(setting.value) : 0;
        long nonNegativeValue = Math.max(0, currentValue);
        long delta = nonNegativeValue >= previousValue ? nonNegativeValue - previousValue : nonNegativeValue;
        if (delta > 0) {
            recordKeyed(key, String.valueOf(delta), scope);
        }
        if (currentValue > 0) {
            dao.createDiagnosticMetric(key, String.valueOf(currentValue), scope, date);
        }
        return delta;
    }

    public final void clearSettingsAndSave() {
        // Gathers the row ids of every loaded previous reading, global and scoped, so that a
        // single statement deletes them all.
        LinkedList<Object> settingsMap = new LinkedList<>();
        settingsMap.addAll(
                globalSettings.values().stream().map(Setting::getRowId).collect(Collectors.toList())
        );
        for (Map<String, Setting> scopedMap : settingsByScope.values()) {
            settingsMap.addAll(
                    scopedMap.values().stream().map(Setting::getRowId).collect(Collectors.toList())
            );
        }
        Delete delete = new Delete();
        From<Setting> from = new From<>(delete, Setting.class);
        new Where<>(from, SettingModelAdapter.idProperty.in((java.util.Collection) settingsMap)).execute();
        final String timestampKey = getTimestampKey();
        // Saved after the delete, so if the delete throws, the timestamp stays and the same rows
        // are loaded again next time.
        preferences.setLong(timestampKey, date.getTime());
    }
}
