/*
 * Gson type token describing a list of Feature, keeping the element type available at runtime.
 */
package com.minonia.android.snc.provider

import com.google.gson.reflect.TypeToken
import com.minonia.mobilecomponents.android.snc.model.config.Feature

class FeaturesTypeToken: TypeToken<ArrayList<Feature>>() {
}
