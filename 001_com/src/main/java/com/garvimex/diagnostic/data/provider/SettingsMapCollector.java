/*
 * Collects settings into a map supplied by the caller and acts as a SnapshotListener. Only add
 * does work; addFailure, collect and addAll ignore their arguments.
 */
package com.garvimex.diagnostic.data.provider;

import com.garvimex.diagnostic.data.model.Setting;
import com.garnenex.diagnostic.data.snapshot.SnapshotException;
import com.garvimex.diagnostic.data.snapshot.SnapshotListener;

import java.util.Map;

public final class SettingsMapCollector implements SnapshotListener {

    public final Map settings;
    public SettingsMapCollector(Map map){
        settings = map;
    }

    @Override
    public final void addFailure(FailureType scenarioId, String checkId, String intDefDataSourceName, String failData) throws SnapshotException {

    }

    @Override
    public final void collect() {

    }

    @Override
    public final void addAll(Map<String, Object> snapshotData) {

    }

    @Override
    public final void add(Setting setting) {
        // A setting with a null name or value is skipped, and a repeated name overwrites the
        // earlier value in the map.
        if (setting.name != null && setting.value != null) {
            settings.put(setting.name, setting.value);
        }
    }
}
