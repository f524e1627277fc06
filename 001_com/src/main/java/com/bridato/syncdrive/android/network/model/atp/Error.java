/*
 * Holds one error's code and message, with Gson key names and a Simple XML root element named
 * errors.
 */
package com.bridato.syncdrive.android.network.model.atp;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Root;

@Root(name = "errors")
public class Error {

    @SerializedName("code")
    public String code;

    public String getCode() {
        return code;
    }

    @SerializedName("message")
    public String message;
}
