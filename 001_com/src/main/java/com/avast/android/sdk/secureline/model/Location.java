/*
 * Location extends ConnectibleLocation, whose two names it sets through the superclass
 * constructor, and adds immutable details, flags, a type and a usage. All fields are final and set
 * once in the constructor.
 */
package com.avast.android.sdk.secureline.model;

import androidx.annotation.NonNull;

public final class Location extends ConnectibleLocation {

    /**
     * Enum representing the type of this Location.
     */
    public enum Type {
        PHYSICAL,

        VIRTUAL,

        VIRTUAL_FOR_OPTIMIZATION
    }

    public enum Usage {
        CONNECTIBLE,
        UPSELL_OFFER
    }


    @NonNull
    public final LocationDetails details;
    public final boolean premium;
    public final boolean recommended;
    public final boolean available;
    @NonNull
    public final Type type;
    @NonNull
    public final Usage usage;

    @Deprecated
    public final long latency;

    /**
     * The argument order differs from the field order: latency sits between the two names, and the
     * booleans come as premium, available, recommended, so a swapped call compiles but mislabels
     * values.
     */
    public Location(@NonNull String primaryName,
             @Deprecated long latency,
             @NonNull String secondaryName,
             @NonNull LocationDetails details,
             boolean premium,
             boolean available,
             boolean recommended,
             @NonNull Type type,
             @NonNull Usage usage) {

        super(primaryName, secondaryName);

        this.latency = latency;
        this.details = details;
        this.premium = premium;
        this.available = available;
        this.recommended = recommended;
        this.type = type;
        this.usage = usage;
    }

}
