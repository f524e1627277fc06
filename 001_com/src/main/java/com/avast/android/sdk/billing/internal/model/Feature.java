/*
 * Holds one licensed feature in final fields: its key, an expiration timestamp and the resources
 * it grants. toString prints all three and nests each Resource's own toString through the list.
 */
package com.avast.android.sdk.billing.internal.model;

import java.util.List;

public class Feature {

    public final String key;
    public final long expiration;
    public final List<Resource> resources;

    public Feature(String key, long expiration, List<Resource> resources) {
        this.key = key;
        this.expiration = expiration;
        this.resources = resources;
    }

    @Override
    public String toString() {
        return "Feature{" +
            "mKey='" + key + '\'' +
            ", mExpiration=" + expiration +
            ", mResources=" + resources +
            '}';
    }
}
