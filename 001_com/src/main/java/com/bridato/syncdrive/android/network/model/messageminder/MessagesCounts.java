/*
 * Per-kind message counts for calls, SMS, MMS and RCS, plus a total. All are ints that read as 0
 * when absent.
 */
package com.bridato.syncdrive.android.network.model.messageminder;

import com.google.gson.annotations.SerializedName;

public class MessagesCounts {

    @SerializedName("call")
    public int call;
    @SerializedName("sms")
    public int sms;
    @SerializedName("mms")
    public int mms;
    @SerializedName("rcs")
    public int rcs;
    @SerializedName("total")
    public int total;

    public int getCall() {
        return call;
    }

    public int getMms() {
        return mms;
    }

    public int getRcs() {
        return rcs;
    }

    public int getSms() {
        return sms;
    }

    public int getTotal() {
        return total;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public void setMms(int mms) {
        this.mms = mms;
    }

    public void setRcs(int rcs) {
        this.rcs = rcs;
    }

    public void setSms(int sms) {
        this.sms = sms;
    }

    /**
     * total is stored as given and never derived from the other counts. After setSms(2) and
     * setMms(3), getTotal still returns whatever was set before.
     */
    public void setTotal(int total) {
        this.total = total;
    }
}
