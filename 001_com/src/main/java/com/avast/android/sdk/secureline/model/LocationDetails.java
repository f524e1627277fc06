package com.avast.android.sdk.secureline.model;

/**
 * Where a VPN location is: country, city, region, postal code, coordinates and time zone, with the
 * location's key and the address of its flag image.
 */
public final class LocationDetails {
    public final String countryCode;
    public final String countryName;
    public final String cityCode;
    public final String cityName;
    public final String type;
    public final String region;
    public final String key;
    public final String postalCode;
    public final double latitude;
    public final double longitude;
    public final String timezoneLabel;
    public final String flagUrl;

    public LocationDetails(String countryCode, String countryName, String cityCode, String cityName,
                           String type, String region, String key,
                           String postalCode, double latitude, double longitude, String timezoneLabel, String flagUrl) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.type = type;
        this.region = region;
        this.key = key;
        this.postalCode = postalCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timezoneLabel = timezoneLabel;
        this.flagUrl = flagUrl;
    }
}
