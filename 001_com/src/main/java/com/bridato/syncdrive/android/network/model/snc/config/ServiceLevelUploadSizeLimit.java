package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

/**
 * Class and Object and bean for service level and upload size limit
 */
public class ServiceLevelUploadSizeLimit {

    @SerializedName("serviceLevel")
    public String serviceLevel = "";

    /**
     * 20 × 1024 × 1024 = 20,971,520, which fits in an int before widening to long.
     */
    @SerializedName("uploadLimitKb")
    public long uploadLimitKb = 20 * 1024 * 1024;

    /**
     * @return the serviceLevel
     */
    public String getServiceLevel() {
        // Turns a null from the JSON or the setter into "", so callers never get null. The field
        // itself may still hold null.
        return serviceLevel != null ? serviceLevel : "";
    }

    /**
     * @return the uploadLimitKb
     */
    public long getUploadLimitKb() {
        return uploadLimitKb;
    }

    /**
     * @param serviceLevel the serviceLevel to set
     */
    public void setServiceLevel(final String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    /**
     * @param uploadLimitKb the uploadLimitKb to set
     */
    public void setUploadLimitKb(final long uploadLimitKb) {
        this.uploadLimitKb = uploadLimitKb;
    }

    /**
     * Prints the raw field, so a null level shows as "null" here, not as "".
     */
    @Override
    public String toString() {
        return "ServiceLevelUploadSizeLimit [" +
                        " serviceLevel = "    + serviceLevel +
                        ", uploadLimitKb = "  + uploadLimitKb +
                "]";
    }

}
