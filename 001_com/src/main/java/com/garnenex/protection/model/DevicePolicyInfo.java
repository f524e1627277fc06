/*
 * Jackson model of a device's policy: name, carrier, covered events, and the time and locale it
 * was last saved. Each field has a non-null default, so a new instance reports an unknown carrier.
 */
package com.garnenex.protection.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DevicePolicyInfo {

    @JsonProperty("name")
    public String name = "";

    @JsonProperty("carrier_key")
    public Carrier carrier = Carrier.UNKNOWN;

    @JsonProperty("covered_events")
    public String[] coveredEvents = new String[0];

    @JsonProperty("last_updated")
    public long lastUpdated = 0;

    /**
     * Serialized under its field name. PolicyInfoController compares it with the current locale to
     * decide whether to refresh.
     */
    @JsonProperty
    public Locale locale = Locale.getDefault();

    @JsonIgnore
    public boolean isCarrierKnown() {
        return !carrier.equals(Carrier.UNKNOWN);
    }

    /**
     * Placeholder policy info whose carrier is never treated as known.
     */
    public static final DevicePolicyInfo NONE = new DevicePolicyInfo() {
        @Override
        public boolean isCarrierKnown() {
            return false;
        }
    };
}
