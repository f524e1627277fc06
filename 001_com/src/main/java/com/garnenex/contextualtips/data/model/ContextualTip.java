package com.garnenex.contextualtips.data.model;

/**
 * A tip shown on the "all good" overlay when a scan finds nothing to fix.
 */
public interface ContextualTip {
}
