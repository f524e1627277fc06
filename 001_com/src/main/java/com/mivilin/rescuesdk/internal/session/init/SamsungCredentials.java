/*
 * Serializable pair of credential key strings that Gson fills from the two JSON keys on its
 * fields; equality and hashing use both keys and allow null.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Received when getting a SessionDescriptor.
 */
public final class SamsungCredentials implements Serializable {

    /**
     * Fixed serial version, so Java serialization does not depend on a computed value.
     */
    private static final long serialVersionUID = 5421499854442659577L;

    @SerializedName("SamsungKnoxKey")
    String knoxKey;

    @SerializedName("SamsungBackwardCompatibityKey")
    String backwardCompatibilityKey;

    public SamsungCredentials(String knoxKey, String backwardCompatibilityKey) {
        this.knoxKey = knoxKey;
        this.backwardCompatibilityKey = backwardCompatibilityKey;
    }

    public String getBackwardCompatibilityKey() {
        return backwardCompatibilityKey;
    }

    public String getKnoxKey() {
        return knoxKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        // An exact class match rather than instanceof, so an object of any other class is never
        // equal.
        if (obj == null || SamsungCredentials.class != obj.getClass()) { return false; }

        SamsungCredentials other = (SamsungCredentials) obj;
        return Objects.equal(this.knoxKey, other.knoxKey)
                && Objects.equal(this.backwardCompatibilityKey, other.backwardCompatibilityKey);
    }

    @Override
    public int hashCode() {
        // Hashes the same two keys that equals compares, either of which may be null.
        return Arrays.hashCode(new Object[] {
                this.knoxKey,
                this.backwardCompatibilityKey
        });
    }
}
