package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The certificate pins of the client configuration and how long, in seconds, they stay valid.
 */
public class Pins {
    @SerializedName("maxAge")
    public long maxAge = 86400;

    @SerializedName("pin")
    public List<Pin> pins;

    public long getMaxAge() {
        return maxAge;
    }

    /** Never null: no parsed pins give an immutable empty list. */
    public List<Pin> getPins() {
        return pins != null ? pins : Collections.<Pin>emptyList();
    }

    public void setPins(List<Pin> pins) {
        this.pins = pins;
    }

    @Override
    public String toString() {
        return "Pins [maxAge = " + maxAge + ", pin = " + pins + "]";
    }
}
