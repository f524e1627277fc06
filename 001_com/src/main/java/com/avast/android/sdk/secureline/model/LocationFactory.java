/*
 * Offers a static entry point that builds a Location from the same nine values its constructor
 * takes.
 */
package com.avast.android.sdk.secureline.model;

import androidx.annotation.NonNull;

public class LocationFactory {

    @NonNull
    public static Location create(@NonNull String primaryName,
                                  long latency,
                                  @NonNull String secondaryName,
                                  @NonNull LocationDetails details,
                                  boolean premium,
                                  boolean available,
                                  boolean recommended,
                                  @NonNull Location.Type type,
                                  @NonNull Location.Usage usage) {
        // Arguments are forwarded in constructor order, latency second and booleans as premium,
        // available, recommended; swapping same-typed neighbours here would compile silently.
        return new Location(primaryName, latency, secondaryName, details, premium, available, recommended, type, usage);
    }
}
