package com.garnenex.contextualtips.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An app the server recommends for this device, with its store page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendedApp implements ContextualTip {
    @JsonProperty("name")
    private String name;
    @JsonProperty("description")
    private String description;
    @JsonProperty("icon_url")
    private String iconUrl;
    @JsonProperty("store_url")
    private String storeUrl;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getStoreUrl() {
        return storeUrl;
    }
}
