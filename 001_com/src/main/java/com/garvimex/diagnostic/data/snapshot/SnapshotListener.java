/*
 * Sink that snapshot tasks feed with settings and failure records; FailureType classifies a
 * failure as a validation, permission or exception case.
 */
package com.garvimex.diagnostic.data.snapshot;

import com.garnenex.diagnostic.data.snapshot.SnapshotException;

import com.garvimex.diagnostic.data.model.Setting;

import java.util.Map;

public interface SnapshotListener {
    void add(Setting setting) throws SnapshotException;
    void addFailure(FailureType type, String name, String value, String throwableMessage) throws SnapshotException;
    void addAll(Map<String, Object> settingsMap);
    void collect();

    enum FailureType {
        VALIDATION,

        PERMISSION,

        EXCEPTION;
    }
}
