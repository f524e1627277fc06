/*
 * Gson model of one name/value pair, used in the attribute lists of messages and attachments; the
 * no-argument constructor leaves both fields null for deserialization.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * Json attribute object
 *
 */
public class Attribute {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public Attribute() {
    }

    /**
     * Stores both values as given, null included.
     */
    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
