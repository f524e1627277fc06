/*
 * Status of an operation paired with a lowercase text form; matches compares that text exactly and
 * case-sensitively with a given string.
 */
package com.garnenex.backup.service;

public enum OperationStatus {

    START("start"),
    SUCCESS("success"),
    FAILURE("failure"), 
    NOT_STARTED("not started");

    private final String value;

    private OperationStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean matches(String otherValue) {
        return this.value.equals(otherValue);
    }

}
