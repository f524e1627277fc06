/*
 * Converts an org.json JSONObject into a React Native WritableMap, declared never to return null.
 */
package com.garvimex.android.util;

import com.facebook.react.bridge.WritableMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface JSONConverterWrapper {
  @NotNull
  WritableMap convertToWritableMap(@NotNull JSONObject jsonObject);
}
