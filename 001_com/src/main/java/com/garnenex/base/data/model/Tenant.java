/*
 * Models a tenant read from JSON, ignoring unknown keys, and bases its ordering, equality and hash
 * on the display name alone.
 */
package com.garnenex.base.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tenant implements Comparable<Tenant> {
    @JsonProperty("id")
    public int tenantId;
    @JsonProperty("display_name")
    public String displayName;
    @JsonProperty("tracking_id")
    public String trackingId;
    @JsonProperty("default_did_number")
    public String defaultDidNumber;
    @JsonProperty("theme")
    public Theme theme;

    @Override
    public String toString() {
        // The display name also serves as the sort key that compareTo uses.
        return displayName;
    }

    @Override
    public int compareTo(Tenant another) {
        // Sorting a list of tenants with this orders them alphabetically by display name.
        return this.toString().compareTo(another.toString());
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null && other instanceof Tenant) {
            Tenant that = (Tenant) other;
            // Two tenants with the same display name are equal even if their ids differ, which
            // matches hashCode.
            result = (this.displayName.equals(that.displayName));
        }
        return result;
    }

    @Override
    public int hashCode(){
        int result = (displayName != null ? displayName.hashCode() : 0);
        return result;
    }
}
