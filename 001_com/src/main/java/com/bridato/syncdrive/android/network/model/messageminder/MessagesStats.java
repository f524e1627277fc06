/*
 * Statistics at a named granularity, with one list per message kind. Entries are typed Object, so
 * Gson fills them with its generic forms, such as maps for JSON objects and Double for numbers.
 */
package com.bridato.syncdrive.android.network.model.messageminder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessagesStats {

    @SerializedName("granularity")
    public String granularity;
    @SerializedName("calls")
    public List<Object> calls;
    @SerializedName("sms")
    public List<Object> sms;
    @SerializedName("mms")
    public List<Object> mms;
    @SerializedName("rcs")
    public List<Object> rcs;
}
