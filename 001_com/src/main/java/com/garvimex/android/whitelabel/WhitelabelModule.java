/*
 * Exposes three string resources to JavaScript as constants of the native module named by getName.
 * The bundle can then read build-specific naming without calling a method.
 */
package com.garvimex.android.whitelabel;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.garvimex.android.R;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class WhitelabelModule extends ReactContextBaseJavaModule {

    public WhitelabelModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "Whitelabel";
    }

    @Override
    public Map<String, Object> getConstants() {
        // Values come from string resources, so each build or locale can supply different text.
        // The map keys are the property names that JavaScript sees.
        final Map<String, Object> constants = new HashMap<>();
        constants.put("whitelabel", getReactApplicationContext().getString(R.string.whitelabel_key));
        constants.put("longName", getReactApplicationContext().getString(R.string.app_name));
        constants.put("companionAppName", getReactApplicationContext().getString(R.string.companion_app_name));
        return constants;
    }
}
