package com.garnenex.appinventory.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What the inventory service knows of one app, keyed by the app's confidence hash.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeltaAppInventoryResponse {
    @JsonProperty("identifier")
    public String identifier;
    @JsonProperty("identify")
    public boolean identify;
    @JsonProperty("classification")
    public String classification;
    @JsonProperty("upload")
    public boolean upload;
    @JsonProperty(AndroidApp.JSON_MONTHLY_MOBILE_DATA_AVERAGE)
    public long monthlyMobileDataAverage;
    @JsonProperty(AndroidApp.JSON_MONTHLY_MOBILE_DATA_MIN)
    public long monthlyMobileDataMin;
    @JsonProperty(AndroidApp.JSON_MONTHLY_MOBILE_DATA_MAX)
    public long monthlyMobileDataMax;
    @JsonProperty(AndroidApp.JSON_MONTHLY_MOBILE_DATA_TOTAL)
    public long monthlyMobileDataTotal;
    @JsonProperty(AndroidApp.JSON_MONTHLY_WIFI_DATA_AVERAGE)
    public long monthlyWifiDataAverage;
    @JsonProperty(AndroidApp.JSON_MONTHLY_WIFI_DATA_MIN)
    public long monthlyWifiDataMin;
    @JsonProperty(AndroidApp.JSON_MONTHLY_WIFI_DATA_MAX)
    public long monthlyWifiDataMax;
    @JsonProperty(AndroidApp.JSON_MONTHLY_WIFI_DATA_TOTAL)
    public long monthlyWifiDataTotal;

    public boolean getIdentify() {
        return identify;
    }

    public String getClassification() {
        return classification;
    }

    public boolean getUpload() {
        return upload;
    }

    public long getMonthlyDataAverage() {
        return monthlyMobileDataAverage;
    }

    public long getMonthlyMobileDataMin() {
        return monthlyMobileDataMin;
    }

    public long getMonthlyMobileDataMax() {
        return monthlyMobileDataMax;
    }

    public long getMonthlyMobileDataTotal() {
        return monthlyMobileDataTotal;
    }

    public long getMonthlyWifiAverage() {
        return monthlyWifiDataAverage;
    }

    public long getMonthlyWifiDataMin() {
        return monthlyWifiDataMin;
    }

    public long getMonthlyWifiDataMax() {
        return monthlyWifiDataMax;
    }

    public long getMonthlyWifiDataTotal() {
        return monthlyWifiDataTotal;
    }
}
