/*
 * Gson maps these constants from the JSON strings "0", "1" and "2", not from the constant names.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.gson.annotations.SerializedName;

public enum TermsOfServiceMode {
    @SerializedName("0") NEVER,
    @SerializedName("1") ONCE,
    @SerializedName("2") ALWAYS
}
