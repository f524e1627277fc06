package com.garnenex.troubleshooting.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A help article as the server lists it: its title, its page and its images.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootingArticle {
    @JsonProperty("title")
    public String title;
    @JsonProperty("url")
    public String url;
    @JsonProperty("header_url")
    public String headerUrl;
    @JsonProperty("thumbnail_url")
    public String thumbnailUrl;
}
