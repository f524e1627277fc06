package com.avast.android.sdk.secureline.model;

import androidx.annotation.NonNull;

/**
 * Base for Location; holds the two display names every location carries.
 */
public class ConnectibleLocation {

    /**
     * Primary name of the location.
     */
    @NonNull
    public final String primaryName;

    /**
     * Secondary name of the location.
     */
    @NonNull
    public final String secondaryName;

    /**
     * NonNull is only an annotation here; null names are not rejected.
     */
    public ConnectibleLocation(@NonNull String primaryName,
                               @NonNull String secondaryName) {

        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
    }

}
