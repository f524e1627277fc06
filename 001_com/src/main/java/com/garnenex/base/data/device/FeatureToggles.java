package com.garnenex.base.data.device;

import com.garnenex.base.data.model.ClientFeature;

import java.util.List;

/**
 * The stored client features: which are on, and which the server may not override.
 */
public interface FeatureToggles {
    boolean isEnabled(String name);

    boolean shouldOverrideServer(String name);

    void persistFeatures(List<ClientFeature> features);
}
