/*
 * Builds ClientFeature objects from a name-to-flag map, checked against a fixed whitelist, and
 * reports that whitelist. Output follows the order of FEATURES, not the map's order, and map keys
 * outside the list are ignored.
 */
package com.garnenex.protection.features;

import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.module.ClientFeatureSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The app's own screens and tools that the server switches by their feature names: the tools,
 * tips, help, settings and sharing. Only the names the server sends produce a feature.
 */
public class ClientFeatureProvider implements ClientFeatureSource {
    /**
     * Both methods share this list, so adding a name here makes it accepted by toClientFeatures
     * and reported by getFeatureNames. Arrays.asList gives a fixed-size list.
     */
    private static final List<String> FEATURES = Arrays.asList(
            "tools.batteryboost", "tools.batteryforecast", "tools.datamonitor", "tools.speedtest",
            "tools.storagemanager", "tips", "tray_notifications", "help_tab", "help_troubleshooting",
            "troubleshooting.search", "policy_tab", "sharing_tool", "developer_settings",
            "diagnostic.support", "diagnostic.app_performance", "diagnostic.prompt_addon",
            "backup.jalrorio", "registration.token", "registration.token.edit_email",
            "settings.nickname", "settings.open_source_attributions", "settings.phone_number",
            "settings.privacy_notice", "settings.terms_of_service");

    @Override
    public List<ClientFeature> toClientFeatures(Map<String, Boolean> clientFeatures) {
        List<ClientFeature> features = new ArrayList<>();
        for (String name : FEATURES) {
            // get returns null for a missing key and for a key mapped to null, so both are
            // dropped. For example, {tips=false, foo=true} yields one feature: tips, disabled.
            Boolean enabled = clientFeatures.get(name);
            if (enabled != null) {
                features.add(new ClientFeature(name, enabled));
            }
        }
        return features;
    }

    @Override
    public List<String> getFeatureNames() {
        // A fresh copy, so callers can add or remove names without touching FEATURES.
        return new ArrayList<>(FEATURES);
    }
}
