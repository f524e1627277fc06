/*
 * Gson-mapped holder for a list of service-level upload size limits. The getter never returns
 * null: if the key is missing or set to null, callers get an empty list.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.bridato.syncdrive.android.network.model.snc.config.ServiceLevelUploadSizeLimit;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Verizon {
    @SerializedName("serviceLevelUploadSizeLimits")
    private List<ServiceLevelUploadSizeLimit> serviceLevelUploadSizeLimits;

    public List<ServiceLevelUploadSizeLimit> getServiceLevelUploadSizeLimits() {
        List<ServiceLevelUploadSizeLimit> list = this.serviceLevelUploadSizeLimits;
        // Collections.emptyList() is immutable, so callers must not add to the result when no list
        // was set.
        return list != null ? list : Collections.emptyList();
    }

    public void setServiceLevelUploadSizeLimits(List<ServiceLevelUploadSizeLimit> serviceLevelUploadSizeLimits) {
        this.serviceLevelUploadSizeLimits = serviceLevelUploadSizeLimits;
    }

    @Override
    public String toString() {
        // Prints the raw field, so the output shows "null" when the getter would return an empty
        // list.
        StringBuilder builder = new StringBuilder("Verizon [serviceLevelUploadSizeLimits = ");
        builder.append(this.serviceLevelUploadSizeLimits);
        builder.append("]");
        return builder.toString();
    }
}
