package com.garnenex.appinventory.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The change in installed apps since the last sync: the apps added or updated, and the confidence
 * hashes of the apps removed.
 */
public class InventoryDiff {
    @JsonProperty("added")
    public final List<AppIdentification> added = new ArrayList<>();
    @JsonProperty("removed")
    public final List<String> removed = new ArrayList<>();

    @JsonIgnore
    public boolean hasChanges() {
        return !added.isEmpty() || !removed.isEmpty();
    }
}
