package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "sync" block of the "digitalVault" configuration: how many items one page of a resumable
 * full sync asks the server for.
 */
public class DvSync {

    @SerializedName("resumableSyncPageCount")
    public int resumableSyncPageCount = 1000;

    public int getResumableSyncPageCount() {
        return resumableSyncPageCount;
    }

    public void setResumableSyncPageCount(int resumableSyncPageCount) {
        this.resumableSyncPageCount = resumableSyncPageCount;
    }

    @Override
    public String toString() {
        return "DvSync [resumableSyncPageCount=" + resumableSyncPageCount + "]";
    }
}
