package com.garnenex.base.module;

import com.garnenex.base.data.model.ClientFeature;

import java.util.List;
import java.util.Map;

/**
 * A feature module: turns the server's client feature keys it knows into client features, and
 * names the features it owns.
 */
public interface ClientFeatureSource {
    List<ClientFeature> toClientFeatures(Map<String, Boolean> clientFeatures);

    List<String> getFeatureNames();
}
