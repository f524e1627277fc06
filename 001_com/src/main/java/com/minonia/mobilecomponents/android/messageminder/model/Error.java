/*
 * Gson model of an error code and message; with no accessors, code stays 0 when absent.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * Json message error object
 *
 */
public class Error {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
}
