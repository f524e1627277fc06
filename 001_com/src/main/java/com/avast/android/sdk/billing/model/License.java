package com.avast.android.sdk.billing.model;

import com.avast.android.sdk.billing.internal.model.Feature;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides structure and methods for manipulation with a license.
 */
public class License {

    /**
     * Identifier of the given {@link License}.
     */
    public final String licenseId;

    public final String walletKey;

    /**
     * Time when this license was created.
     */
    public final long createdTime;

    /**
     * A {@link Map} of {@link Feature} packaged in this license, keyed by feature key.
     */
    public final Map<String, Feature> featuresMap;

    /**
     * License expiration, 0 when none is set.
     */
    public final long expiration;

    public final String schemaId;

    /**
     * The constructor does not set this or tags, so both stay null until assigned.
     */
    public LicenseInfo licenseInfo;

    /**
     * Tags added to the license.
     */
    public Collection<String> tags;

    public License(String licenseId, String schemaId, String walletKey, long createdTime, long expiration, Collection<Feature> features) {
        this.licenseId = licenseId;
        this.schemaId = schemaId;
        this.walletKey = walletKey;
        this.createdTime = createdTime;
        this.expiration = expiration;
        featuresMap = new HashMap<>();
        // Features sharing a key keep only the last one in iteration order; a null features
        // collection throws NullPointerException.
        for (Feature feature : features) {
            featuresMap.put(feature.key, feature);
        }
    }

    @Override
    public String toString() {
        return "License{" +
            "mLicenseId='" + licenseId + '\'' +
            ", mWalletKey='" + walletKey + '\'' +
            ", mCreatedTime=" + createdTime +
            ", mFeaturesMap=" + featuresMap +
            ", mExpiration=" + expiration +
            ", mSchemaId='" + schemaId + '\'' +
            ", mLicenseInfo=" + licenseInfo +
            '}';
    }
}
