/*
 * Converts a map of remote feature flags into ClientFeature entries for LeanFeature values. Each
 * entry uses the feature's own key and the value found under its lookup key. Features without a
 * lookup key are skipped both here and in the name list, so the two results cover the same
 * features.
 */
package com.garnenex.lean.features;

import android.support.annotation.NonNull;

import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.module.ClientFeatureSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LeanFeatureSource implements ClientFeatureSource {

  @Override
  public List<ClientFeature> toClientFeatures(final Map<String, Boolean> remoteFeatures) {
    final List<ClientFeature> result = new ArrayList<>(LeanFeature.values().length);
    for (final LeanFeature feature : LeanFeature.values()) {
      // A feature is included only if its lookup key exists in the map. For example, {"intercom":
      // true} yields a single ClientFeature("intercom", true), and an empty map yields an empty
      // list.
      if (feature.lookupKey.hasValue() && remoteFeatures.containsKey(feature.lookupKey.getValue())) {
        result.add(new ClientFeature(feature.key, remoteFeatures.get(feature.lookupKey.getValue())));
      }
    }
    // The result is wrapped as unmodifiable, so callers cannot add, remove or replace entries.
    return Collections.unmodifiableList(result);
  }

  @NonNull
  @Override
  public List<String> getFeatureNames() {
    final List<String> result = new ArrayList<>(LeanFeature.values().length);
    for (LeanFeature feature : LeanFeature.values()) {
      // Lists the same features that toClientFeatures can return.
      if (feature.lookupKey.hasValue()) {
        result.add(feature.key);
      }
    }
    return Collections.unmodifiableList(result);
  }
}
