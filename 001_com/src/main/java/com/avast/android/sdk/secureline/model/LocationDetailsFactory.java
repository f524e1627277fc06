/*
 * Builds a LocationDetails by passing all twelve arguments straight to its constructor in the same
 * order, with no validation or defaults, so null strings reach that constructor as given.
 */
package com.avast.android.sdk.secureline.model;

public class LocationDetailsFactory {

    public static LocationDetails create(String countryCode, String countryName, String cityCode, String cityName,
                                         String type, String region, String key,
                                         String postalCode, double latitude, double longitude, String timezoneLabel, String flagUrl) {
        return new LocationDetails(countryCode, countryName, cityCode, cityName, type, region, key,
                postalCode, latitude, longitude, timezoneLabel, flagUrl);
    }

}
