package com.garnenex.base.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A tenant's colours, as the backend sends them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Theme {
    @JsonProperty("mobile_primary_color")
    public String mobilePrimaryColor;
}
