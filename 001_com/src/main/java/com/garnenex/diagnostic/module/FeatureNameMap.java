/*
 * Translates server feature keys into client feature names. toClientFeatures builds a
 * ClientFeature carrying the server's flag for each known key in the input and drops any other
 * keys, while getFeatureNames returns a new list of all five client names.
 */
package com.garnenex.diagnostic.module;

import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.module.ClientFeatureSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeatureNameMap implements ClientFeatureSource {

	/**
	 * The key is the incoming name and the value is the stored client feature name; some pairs are
	 * identical.
	 */
	private static final Map<String, String> featureNames = Collections.unmodifiableMap(new HashMap<String, String>() {{
		put("device_guide", "diagnostic.knowledgebase");
		put("escalation", "diagnostic.escalation");
        put("premium_tech_support", "premium_tech_support");
        put("premium_tech_support_persistent_notification", "premium_tech_support.persistent_notification");
        put("escalation_chat", "premium_tech_support.escalation_chat");
	}});

	@Override
	public List<ClientFeature> toClientFeatures(Map<String, Boolean> toMap) {
		List<ClientFeature> list = new ArrayList<>();
		// Output order follows HashMap iteration over the table, not the order of the input map.
		for(String currentKey : featureNames.keySet()){
			if(toMap.containsKey(currentKey))
				list.add(new ClientFeature(featureNames.get(currentKey), toMap.get(currentKey)));
		}
		return list;
	}

	@Override
	public List<String> getFeatureNames() {
		ArrayList<String> list = new ArrayList<>();
		list.addAll(featureNames.values());
		return list;
	}
}
