/*
 * Holds one pin entry of domain, value and digest strings mapped from JSON by Gson; isEmpty
 * reports whether the entry is incomplete.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Pin {
    @SerializedName("domain")
    private String domain;
    @SerializedName("value")
    private String value;
    @SerializedName("digest")
    private String digest;

    public String getDigest() {
        return digest;
    }

    public String getDomain() {
        return domain;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns true if any of the three fields is null, for example when a JSON entry omits digest.
     * Empty strings are not null, so they count as present.
     */
    public boolean isEmpty() {
        return ( domain == null || value == null || digest == null );
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Pin [domain = ");
        sb.append(domain);
        sb.append(", value = ");
        sb.append(value);
        sb.append(", digest = ");
        sb.append(digest);
        sb.append("]");
        return sb.toString();
    }
}
