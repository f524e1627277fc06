package com.mivilin.rescuesdk.internal.deviceinfo;

/**
 * A plain text value of the device information, written as one name@value line.
 */
public class StringValue extends Value {

    private final String value;

    public StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
