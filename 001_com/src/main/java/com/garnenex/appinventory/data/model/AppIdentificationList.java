package com.garnenex.appinventory.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The body of an identify request: the apps the service asked to know more of.
 */
public class AppIdentificationList {
    @JsonProperty("apps")
    public final List<AppIdentification> apps;

    public AppIdentificationList(List<AppIdentification> apps) {
        this.apps = apps;
    }
}
