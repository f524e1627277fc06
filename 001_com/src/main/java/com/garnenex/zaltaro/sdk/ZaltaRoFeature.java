package com.garnenex.zaltaro.sdk;

public enum ZaltaRoFeature {
    RECURSIVE_SDK("recursive_sdk", "recursive_sdk");

    public final String key;
    public final String label;

    ZaltaRoFeature(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
