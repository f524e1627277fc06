/*
 * Holds one named feature switch with enabled and enablementCheck flags, bound by Gson from the
 * keys name, enabled and enablementCheck. It has no setters, so besides direct field access the
 * only way to set values is the three-argument constructor. toString prints all three fields.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class Feature {
    @SerializedName("name")
    public String name;

    @SerializedName("enabled")
	public boolean enabled = true;
	
	@SerializedName("enablementCheck")
    public boolean enablementCheck = false;

    /**
     * Assigns all three fields, so the initializer values of enabled and enablementCheck are
     * replaced by the arguments.
     */
    public Feature(String name, boolean enabled, boolean enablementCheck) {
        this.name = name;
        this.enabled = enabled;
        this.enablementCheck = enablementCheck;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    
	/**
     * @return the enabled
     */
    public boolean getEnabled() {
        return enabled;
    }
    
    /**
     * @return the enablementCheck
     */
    public boolean getEnablementCheck() {
        return enablementCheck;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Feature{");
        sb.append("name='").append(name).append('\'');
        sb.append(", enabled=").append(enabled);
        sb.append(", enablementCheck=").append(enablementCheck);
        sb.append('}');
        return sb.toString();
    }
}
