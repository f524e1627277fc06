/*
 * Wraps a maxAge value and a list of Pin entries read from the JSON keys maxAge and pin.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.minonia.mobilecomponents.android.snc.model.config.Pin;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Pins {
    @SerializedName("maxAge")
    public long maxAge = 86400;
    
    @SerializedName("pin")
    public List<Pin> pins;

    public long getMaxAge() {
        return maxAge;
    }

    /**
     * Returns an immutable empty list when pins is null, so callers can iterate without a null
     * check; adding to that result throws UnsupportedOperationException.
     */
    public List<Pin> getPins() {
        return pins != null ? pins : Collections.<Pin>emptyList();
    }
    

    @Override
    public String toString() {
        return "Pins [maxAge = " + maxAge + ", pin = " + pins + "]";
    }

    public void setPins(List<Pin> pins) {
        this.pins = pins;
    }
}
