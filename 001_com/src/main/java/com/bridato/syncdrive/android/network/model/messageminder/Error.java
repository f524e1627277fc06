/*
 * Code and message from a JSON reply. Inside this package, the simple name Error means this class,
 * not java.lang.Error.
 */
package com.bridato.syncdrive.android.network.model.messageminder;

import com.google.gson.annotations.SerializedName;

public class Error {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
}
