/*
 * Wraps the list of per-service-level upload size limits that Gson reads from the
 * "serviceLevelUploadSizeLimits" key.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Verizon {

    @SerializedName("serviceLevelUploadSizeLimits")
    public List<ServiceLevelUploadSizeLimit> serviceLevelUploadSizeLimits;

    /**
     * Returns Collections.emptyList() when the key was absent or null, so callers can iterate
     * without a null check; that list is immutable, so adding to it throws
     * UnsupportedOperationException.
     */
    public List<ServiceLevelUploadSizeLimit> getServiceLevelUploadSizeLimits() {
        return serviceLevelUploadSizeLimits != null ? serviceLevelUploadSizeLimits
                : Collections.emptyList();
    }

    public void setServiceLevelUploadSizeLimits(
            List<ServiceLevelUploadSizeLimit> serviceLevelUploadSizeLimits) {
        this.serviceLevelUploadSizeLimits = serviceLevelUploadSizeLimits;
    }

    @Override
    public String toString() {
        // Prints the raw field, so an unset list shows as null rather than [].
        return "Verizon [" + "serviceLevelUploadSizeLimits = " + serviceLevelUploadSizeLimits
                + "]";
    }

}
