package com.mivilin.rescuesdk.internal.session.init.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Error body that the session init web service returns when it refuses a session request.
 */
public class RestInitSessionErrorResponse {

    @SerializedName("ErrorCode")
    int errorCode;

    @SerializedName("ErrorMessage")
    String errorMessage;

    @SerializedName("AdditionalInfo")
    String additionalInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
