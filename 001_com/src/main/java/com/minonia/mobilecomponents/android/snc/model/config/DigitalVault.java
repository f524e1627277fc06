package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "digitalVault" section of the client configuration: the model library's keys and defaults,
 * which it extends, plus the "sync" block that client sync reads.
 */
public class DigitalVault extends com.bridato.syncdrive.android.network.model.snc.config.DigitalVault {

    @SerializedName("sync")
    public DvSync sync = new DvSync();

    /** Never null: a configuration without the block gives the defaults of DvSync. */
    public DvSync getSync() {
        return sync != null ? sync : new DvSync();
    }

    public void setSync(DvSync sync) {
        this.sync = sync;
    }
}
