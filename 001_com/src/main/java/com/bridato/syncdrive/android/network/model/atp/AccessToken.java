/*
 * Holds a token response read by Gson, with each public field bound to the JSON key named in its
 * @SerializedName. Getters are provided for some of the fields, and toString prints every field's
 * value.
 */
package com.bridato.syncdrive.android.network.model.atp;

import com.google.gson.annotations.SerializedName;

public class AccessToken {
    @SerializedName("lcid")
    public String lcid;

    @SerializedName("scope")
    public String scope;

    public String getLocationUri() {
        return locationUri;
    }

    /**
     * Gson treats location.uri as a single literal key containing a dot, not as a nested object
     * path.
     */
    @SerializedName("location.uri")
    public String locationUri;

    @SerializedName("accountType")
    public String accountType;

    @SerializedName("tenant_id")
    public String tenantId;

    /**
     * The value is held as a String, so a numeric value in the JSON arrives as text and callers
     * must convert it themselves.
     */
    @SerializedName("expires_in")
    public String expiresIn;

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("refresh_token")
    public String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    @SerializedName("access_token")
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getLcid() {
        return lcid;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    @Override
    public String toString() {
        return "AccessToken [lcid = "
                + lcid
                + ", scope = "
                + scope
                + ", location.uri = "
                + locationUri
                + ", accountType = "
                + accountType
                + ", tenant_id = "
                + tenantId
                + ", expires_in = "
                + expiresIn
                + ", token_type = "
                + tokenType
                + ", refresh_token = "
                + refreshToken
                + ", access_token = "
                + accessToken
                + "]";
    }
}
