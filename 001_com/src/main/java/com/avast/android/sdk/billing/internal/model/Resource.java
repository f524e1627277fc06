/*
 * Holds one named resource of a feature in final fields, pairing its current value with its
 * original value. toString prints all three and is what Feature.toString embeds for each list
 * entry.
 */
package com.avast.android.sdk.billing.internal.model;

public class Resource {
    public final String key;
    public final double currentValue;
    public final double originalValue;

    public Resource(String key, double currentValue, double originalValue) {
        this.key = key;
        this.currentValue = currentValue;
        this.originalValue = originalValue;
    }

    @Override
    public String toString() {
        return "Resource{" +
            "mResourceKey='" + key + '\'' +
            ", mCurrentValue=" + currentValue +
            ", mOriginalValue=" + originalValue +
            '}';
    }
}
