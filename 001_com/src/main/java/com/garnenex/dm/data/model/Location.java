package com.garnenex.dm.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A location fix as sent in a status update: degrees, metres and metres per second.
 */
public class Location {
    @JsonProperty("latitude")
    public final double latitude;
    @JsonProperty("longitude")
    public final double longitude;
    @JsonProperty("accuracy")
    public final float accuracy;
    @JsonProperty("speed")
    public final float speed;
    @JsonProperty("altitude")
    public final double altitude;
    @JsonProperty("provider")
    public final String provider;
    @JsonProperty("fix_time")
    public final long time;

    public Location(android.location.Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
        this.speed = location.getSpeed();
        this.altitude = location.getAltitude();
        this.provider = location.getProvider();
        this.time = location.getTime();
    }
}
