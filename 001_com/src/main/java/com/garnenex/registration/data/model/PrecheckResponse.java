package com.garnenex.registration.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The backend's answer to the registration precheck: a status and the default tenant.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrecheckResponse {
    @JsonProperty("status")
    private String status;
    @JsonProperty("tenant_id")
    private int tenantId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }
}
