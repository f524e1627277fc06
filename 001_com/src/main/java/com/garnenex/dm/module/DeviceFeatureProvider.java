/*
 * Turns feature preferences into ClientFeature entries and lists every name it can produce. Keys
 * absent from the map are skipped, and "locate" yields two features sharing one value.
 */
package com.garnenex.dm.module;

import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.module.ClientFeatureSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceFeatureProvider implements ClientFeatureSource {

    @Override
    public List<ClientFeature> toClientFeatures(Map<String, Boolean> preferences) {
        List<ClientFeature> features = new ArrayList<>();
        // Output order is fixed as locate, alert, lock, wipe: for {"locate": true, "wipe": false}
        // the list is dm.locate=true, dm.locate.location_enable=true, dm.wipe=false.
        if (preferences.containsKey("locate")) {
            boolean locateAvailable = preferences.get("locate");
            features.add(new ClientFeature("dm.locate", locateAvailable));
            features.add(new ClientFeature("dm.locate.location_enable", locateAvailable));
        }
        // Each of these keys maps to exactly one feature; keys other than the four checked here
        // are ignored.
        if (preferences.containsKey("alert")) features.add(new ClientFeature("dm.alert", preferences.get("alert")));
        if (preferences.containsKey("lock")) features.add(new ClientFeature("dm.lock", preferences.get("lock")));
        if (preferences.containsKey("wipe")) features.add(new ClientFeature("dm.wipe", preferences.get("wipe")));
        return features;
    }

    @Override
    public List<String> getFeatureNames() {
        // Every name toClientFeatures can emit, including the derived location_enable one.
        return new ArrayList<String>() {{
            add("dm.locate");
            add("dm.locate.location_enable");
            add("dm.alert");
            add("dm.lock");
            add("dm.wipe");
        }};
    }

}
