/*
 * Maps image query options to their parameter names, and writes dimensions and an access token
 * into a caller's query map.
 */
package com.minonia.salt.util;

import com.minonia.salt.LinkBuilder;

import java.util.Map;

public enum QueryParameters {
    WIDTH("tw"),
    HEIGHT("th"),
    AUTO_ROTATION("autoRotation"),
    IGNORE_PIVOT("ignorePivot"),
    STRICT("s"),
    SUB_X_1("subx1"),
    SUB_X_2("subx2"),
    SUB_Y_1("suby1"),
    SUB_Y_2("suby2"),
    ACCESS_TOKEN("NWB"),
    FEATURE_CODE("Feature-Code");

    /**
     * This public field is not final, and the helpers use it as the map key.
     */
    public String paramName;

    QueryParameters(String paramName) {
        this.paramName = paramName;
    }

    /**
     * Each dimension is handled on its own, and a null leaves that key untouched so an earlier
     * value survives; e.g. width 200 with a null height puts only tw=200.
     */
    public static void putDimensions(Map<String, String> queryParams, Integer width, Integer height) {
        if (width != null) {
            queryParams.put(QueryParameters.WIDTH.paramName, String.valueOf(width));
        }
        if (height != null) {
            queryParams.put(QueryParameters.HEIGHT.paramName, String.valueOf(height));
        }
    }

    /**
     * If LinkBuilder.isNullOrEmpty says the token is empty, nothing is added and any earlier NWB entry
     * stays.
     */
    public static void putAccessToken(Map<String, String> queryParams, String accessToken) {
        if (!LinkBuilder.isNullOrEmpty(accessToken)) {
            queryParams.put(QueryParameters.ACCESS_TOKEN.paramName, accessToken);
        }
    }
}
