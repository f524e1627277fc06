package com.garnenex.appinventory.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The inventory service's answer to a delta or an identify request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppInventoryAppListResponse {
    @JsonProperty("apps")
    public List<DeltaAppInventoryResponse> apps = new ArrayList<>();

    public static AppInventoryAppListResponse emptyResponse() {
        return new AppInventoryAppListResponse();
    }
}
