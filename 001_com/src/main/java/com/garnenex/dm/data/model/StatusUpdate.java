package com.garnenex.dm.data.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The device's network, battery and location state at one moment, as sent to the server. Values
 * that could not be read are left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StatusUpdate {
    @JsonProperty("status_time")
    public final String statusTime;
    @JsonProperty("network_country_iso")
    public final String networkCountryIso;
    @JsonProperty("network_operator")
    public final String networkOperator;
    @JsonProperty("network_operator_name")
    public final String networkOperatorName;
    @JsonProperty("network_type")
    public final String networkType;
    @JsonProperty("signal_strength")
    public final Integer signalStrength;
    @JsonProperty("roaming")
    public final Boolean roaming;
    @JsonProperty("wifi_network")
    public final String wifiNetwork;
    @JsonProperty("battery_status")
    public final Integer batteryStatus;
    @JsonProperty("battery_health")
    public final Integer batteryHealth;
    @JsonProperty("battery_level")
    public final Integer batteryLevel;
    @JsonProperty("loc_providers")
    public final String locProviders;
    @JsonProperty("location")
    public final Location location;

    private StatusUpdate(Builder b) {
        statusTime = b.statusTime;
        networkCountryIso = b.networkCountryIso;
        networkOperator = b.networkOperator;
        networkOperatorName = b.networkOperatorName;
        networkType = b.networkType;
        signalStrength = b.signalStrength;
        roaming = b.roaming;
        wifiNetwork = b.wifiNetwork;
        batteryStatus = b.batteryStatus;
        batteryHealth = b.batteryHealth;
        batteryLevel = b.batteryLevel;
        locProviders = b.locProviders;
        location = b.location;
    }

    public boolean hasLocation() {
        return location != null;
    }

    public static class Builder {
        private final String statusTime;
        private String networkCountryIso;
        private String networkOperator;
        private String networkOperatorName;
        private String networkType;
        private Integer signalStrength;
        private Boolean roaming;
        private String wifiNetwork;
        private Integer batteryStatus;
        private Integer batteryHealth;
        private Integer batteryLevel;
        private String locProviders;
        private Location location;

        public Builder(String statusTime) {
            this.statusTime = statusTime;
        }

        public Builder setNetworkCountryIso(String value) {
            networkCountryIso = value;
            return this;
        }

        public Builder setNetworkOperator(String value) {
            networkOperator = value;
            return this;
        }

        public Builder setNetworkOperatorName(String value) {
            networkOperatorName = value;
            return this;
        }

        public Builder setNetworkType(String value) {
            networkType = value;
            return this;
        }

        public Builder setSignalStrength(Integer value) {
            signalStrength = value;
            return this;
        }

        public Builder setRoaming(Boolean value) {
            roaming = value;
            return this;
        }

        public Builder setWifiNetwork(String value) {
            wifiNetwork = value;
            return this;
        }

        public Builder setBatteryStatus(Integer value) {
            batteryStatus = value;
            return this;
        }

        public Builder setBatteryHealth(Integer value) {
            batteryHealth = value;
            return this;
        }

        public Builder setBatteryLevel(Integer value) {
            batteryLevel = value;
            return this;
        }

        public Builder setLocProviders(String value) {
            locProviders = value;
            return this;
        }

        public Builder setLocation(Location value) {
            location = value;
            return this;
        }

        public StatusUpdate build() {
            return new StatusUpdate(this);
        }
    }
}
