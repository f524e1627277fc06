/*
 * Gson model of message statistics: a granularity string, a date, and one list of Stat entries per
 * message kind. Each list getter creates and stores an empty raw ArrayList when the field is null,
 * so it never returns null.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Json messages statistic object
 *
 */
public class MessagesStats {
    @SerializedName("granularity")
    private String granularity;
    @SerializedName("calls")
    private List<Stat> calls;
    @SerializedName("mms")
    private List<Stat> mms;
    @SerializedName("rcs")
    private List<Stat> rcs;
    @SerializedName("sms")
    private List<Stat> sms;
    @SerializedName("date")
    private Date date;

    public final List getCalls() {
        if (this.calls == null) {
            this.calls = new ArrayList();
        }

        return this.calls;
    }

    public final Date getDate() {
        return this.date;
    }

    public final List getMms() {
        if (this.mms == null) {
            this.mms = new ArrayList();
        }

        return this.mms;
    }

    public final List getRcs() {
        if (this.rcs == null) {
            this.rcs = new ArrayList();
        }

        return this.rcs;
    }

    public final List getSms() {
        if (this.sms == null) {
            this.sms = new ArrayList();
        }

        return this.sms;
    }

    /**
     * Accepts null; the next getCalls then replaces it with a fresh empty list, so null here acts
     * like clearing the calls.
     */
    public final void setCalls(ArrayList calls) {
        this.calls = calls;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here.
     */
    public final void setMms(ArrayList mms) {
        this.mms = mms;
    }

    public final void setRcs(ArrayList rcs) {
        this.rcs = rcs;
    }

    public final void setSms(ArrayList sms) {
        this.sms = sms;
    }
}
