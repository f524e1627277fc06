/*
 * Adapts snapshot results to a Debugging.TestLogger: each reported setting becomes a passed entry
 * and each non-validation failure a failed entry, while collect and addAll do nothing. Settings
 * that carry an app id are logged once per name, tracked in a set the caller owns and this class
 * fills as it goes.
 */
package com.garvimex.alerts;

import com.garvimex.diagnostic.data.model.Setting;
import com.garnenex.diagnostic.data.snapshot.SnapshotException;
import com.garvimex.diagnostic.data.snapshot.SnapshotListener;

import java.util.Map;
import java.util.Set;

final public class SnapshotResultLogger implements SnapshotListener {

    /**
     * Raw set that is owned by the caller and mutated here. Sharing one set across runs also
     * suppresses repeated app settings across those runs.
     */
    private final Set loggedNames;
    private final Debugging.TestLogger logger;

    public SnapshotResultLogger(Set loggedNames, Debugging.TestLogger logger) {
        this.loggedNames = loggedNames;
        this.logger = logger;
    }

    @Override
    public void collect() {

    }

    @Override
    public void addAll(Map<String, Object> map) {

    }

    @Override
    public void add(Setting setting) throws SnapshotException {
        // App settings get an " (App)" suffix and at most one line per name, while settings
        // without an app id are logged every time they arrive.
        if(setting.appId != null) {
            if (!loggedNames.contains(setting.name)) {
                logger.passed(setting.name + " (App)", setting.value);
                loggedNames.add(setting.name);
            }
        } else {
            logger.passed(setting.name, setting.value);
        }
    }

    @Override
    public void addFailure(FailureType failureType, String name, String value, String message) throws SnapshotException {
        // VALIDATION failures are dropped; every other failure type is reported with its name,
        // value and message.
        if(failureType != FailureType.VALIDATION) {
            logger.failed(name, value, message);
        }
    }
}
