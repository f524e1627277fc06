/*
 * Gson model of message counts per kind (call, mms, rcs, sms) and a total; missing keys read as 0.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 *  Json messages counts object
 *
 */
public class MessagesCounts {
    @SerializedName("call")
    private int call;
    @SerializedName("mms")
    private int mms;
    @SerializedName("rcs")
    private int rcs;
    @SerializedName("sms")
    private int sms;
    /**
     * Stored as received, not derived: JSON with sms 3, mms 2 and total 0 keeps total at 0.
     */
    @SerializedName("total")
    private int total;

    public final int getCall() {
        return this.call;
    }

    public final int getMms() {
        return this.mms;
    }

    public final int getRcs() {
        return this.rcs;
    }

    public final int getSms() {
        return this.sms;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setCall(int call) {
        this.call = call;
    }

    public final void setMms(int mms) {
        this.mms = mms;
    }

    public final void setRcs(int rcs) {
        this.rcs = rcs;
    }

    public final void setSms(int sms) {
        this.sms = sms;
    }

    /**
     * Sets only total; the per-kind setters never update it, so callers keep it consistent
     * themselves.
     */
    public final void setTotal(int total) {
        this.total = total;
    }
}
