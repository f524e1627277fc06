/*
 * Wraps the list of Location objects passed to its constructor.
 */
package com.avast.android.sdk.secureline.model;

import androidx.annotation.NonNull;

import java.util.List;

public class ResolvedLocations {

    @NonNull
    public final List<Location> locations;

    public ResolvedLocations(@NonNull List<Location> locations, long expirationSeconds, long gatewayId) {

        this.locations = locations;
    }
}
