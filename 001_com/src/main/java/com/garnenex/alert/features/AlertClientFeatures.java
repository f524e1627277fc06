package com.garnenex.alert.features;

import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.module.ClientFeatureSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the server's alert settings into the alerts' client features. The server names each alert
 * by its feature name without the "alert." prefix, for example "low_storage" for
 * "alert.low_storage".
 */
public class AlertClientFeatures implements ClientFeatureSource {
    private static final String PREFIX = "alert.";

    @Override
    public List<ClientFeature> toClientFeatures(Map<String, Boolean> clientFeatures) {
        List<ClientFeature> list = new ArrayList<>();
        for (AlertType type : AlertType.values()) {
            String key = type.featureName.substring(PREFIX.length());
            if (clientFeatures.containsKey(key)) {
                list.add(new ClientFeature(type.featureName, clientFeatures.get(key)));
            }
        }
        return list;
    }

    @Override
    public List<String> getFeatureNames() {
        List<String> names = new ArrayList<>();
        for (AlertType type : AlertType.values()) {
            names.add(type.featureName);
        }
        return names;
    }
}
