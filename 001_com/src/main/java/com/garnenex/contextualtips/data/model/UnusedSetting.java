package com.garnenex.contextualtips.data.model;

/**
 * A setting that is on without being used.
 */
public enum UnusedSetting implements ContextualTip {
    BLUETOOTH
}
