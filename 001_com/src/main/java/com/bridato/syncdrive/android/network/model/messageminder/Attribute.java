/*
 * Name and value string pair, used in the attributes lists of attachments and messages.
 */
package com.bridato.syncdrive.android.network.model.messageminder;

import com.google.gson.annotations.SerializedName;

public class Attribute {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    /**
     * Empty constructor for Gson. The two-argument constructor sets both fields at once.
     */
    public Attribute() {
    }

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
