/*
 * Lifecycle states of an alert, each paired with the text used to store it. fromDbName maps stored
 * text back, and any text it does not list, including "UNKNOWN", gives UNKNOWN.
 */
package com.garvimex.alerts;

import androidx.annotation.NonNull;

public enum AlertState {
    UNKNOWN("UNKNOWN"),
    NOTIFIED("NOTIFIED"),
    DISPLAYED("DISPLAYED"),
    DISMISSED("DISMISSED"),
    REVOKED("REVOKED");

    public final String dbName;

    AlertState(String dbName) {
        this.dbName = dbName;
    }

    /**
     * dbName must be non-null; a switch on a null String throws NullPointerException.
     */
    public static AlertState fromDbName(@NonNull String dbName) {
        switch (dbName) {
            case "NOTIFIED":
                return NOTIFIED;
            case "DISPLAYED":
                return DISPLAYED;
            case "DISMISSED":
                return DISMISSED;
            case "REVOKED":
                return REVOKED;
            default:
                return UNKNOWN;
        }
    }

    public String toDbName() {
        return dbName;
    }
}
