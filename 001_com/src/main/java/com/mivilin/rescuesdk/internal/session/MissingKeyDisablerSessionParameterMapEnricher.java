/*
 * Returns a copy of a parameter map in which each available feature missing from the input is
 * added with the configured disabled value.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MissingKeyDisablerSessionParameterMapEnricher {
  private final Set<String> availableFeatures;
  private final String disabledValue;

  @Inject
  public MissingKeyDisablerSessionParameterMapEnricher(@AvailableFeatureSet Set<String> availableFeatures, @DisabledValue String disabledValue) {
    this.availableFeatures = availableFeatures;
    this.disabledValue = disabledValue;
  }

  public Map<String, String> enrich(Map<String, String> map) {
    // The input map is copied, so callers' maps are never modified.
    Map<String, String> filteredMap = new HashMap<String, String>(map);
    for (String feature : availableFeatures) {
      // Only absent keys are filled; e.g. features {a, b} with input {a=1} gives {a=1, b mapped to
      // the disabled value}.
      if (!filteredMap.containsKey(feature)) {
        filteredMap.put(feature, disabledValue);
      }
    }
    return filteredMap;
  }
}
