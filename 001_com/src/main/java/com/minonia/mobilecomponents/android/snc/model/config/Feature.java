/*
 * Holds a named feature switch with two flags, enabled and enablementCheck. It is either mapped
 * from JSON by Gson or built through the three-argument constructor.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * There is no no-arg constructor, so when Gson builds a Feature from JSON the constructor does not
 * run. Absent keys leave name null and both flags false.
 */
public class Feature {
    @SerializedName("name")
    private String name;
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("enablementCheck")
    private boolean enablementCheck;

    public Feature(String name, boolean enabled, boolean enablementCheck) {
        this.name = name;
        this.enabled = enabled;
        this.enablementCheck = enablementCheck;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEnablementCheck() {
        return enablementCheck;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnablementCheck(boolean enablementCheck) {
        this.enablementCheck = enablementCheck;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Feature{");
        // The name is wrapped in single quotes, so a null name prints as 'null'.
        sb.append("name='").append(name).append('\'');
        sb.append(", enabled=").append(enabled);
        sb.append(", enablementCheck=").append(enablementCheck);
        sb.append('}');
        return sb.toString();
    }
}
