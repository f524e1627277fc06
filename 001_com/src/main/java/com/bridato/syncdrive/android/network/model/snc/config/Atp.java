package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-bound sign-in (ATP) settings: the token service address, relative and absolute.
 */
public class Atp {

    @SerializedName("atpUrl")
    public String atpUrl;

    @SerializedName("absAtpUrl")
    public String absAtpUrl;

    public String getAtpUrl() {
        return atpUrl;
    }

    public void setAtpUrl(String atpUrl) {
        this.atpUrl = atpUrl;
    }

    public String getAbsAtpUrl() {
        return absAtpUrl;
    }

    public void setAbsAtpUrl(String absAtpUrl) {
        this.absAtpUrl = absAtpUrl;
    }

    @Override
    public String toString() {
        return "Atp [atpUrl = " + atpUrl + ", absAtpUrl = " + absAtpUrl + "]";
    }
}
