/*
 * Renames four incoming flag keys to internal feature names and builds a ClientFeature only for
 * keys present in the input map. addFeature looks up its third argument and stores its fourth, so
 * 'policy_info' becomes 'protection.policy_admin'.
 */
package com.garnenex.protection.features;

import android.support.annotation.NonNull;

import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.module.ClientFeatureSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProtectionFeatureProvider implements ClientFeatureSource {

    @Override
    public List<ClientFeature> toClientFeatures(Map<String, Boolean> clientFeatures) {
        List<ClientFeature> list = new ArrayList<>();
        // Output order follows these calls. For example, {obsolete_apps_alert=true, policy=false}
        // gives policy first, then alert.obsolete_apps_alert.
        addFeature(list, clientFeatures, "policy", "policy");
        addFeature(list, clientFeatures, "deductible_calculator", "insurance.deductible.calculator");
        addFeature(list, clientFeatures, "policy_info", "protection.policy_admin");
        addFeature(list, clientFeatures, "obsolete_apps_alert", "alert.obsolete_apps_alert");
        return list;
    }

    @NonNull
    @Override
    public List<String> getFeatureNames() {
        // Returns the internal names, not the client keys, in a different order from toClientFeatures.
        return new ArrayList<String>() {{
            add("policy");
            add("protection.policy_admin");
            add("insurance.deductible.calculator");
            add("alert.obsolete_apps_alert");
        }};
    }

    private void addFeature(List<ClientFeature> list, Map<String, Boolean> clientFeatures, String clientFeature, String featureName) {
        // containsKey is used instead of a null check, so a key present with a null value still
        // yields a ClientFeature carrying null.
        if (clientFeatures.containsKey(clientFeature)) {
            list.add(new ClientFeature(featureName, clientFeatures.get(clientFeature)));
        }
    }
}
