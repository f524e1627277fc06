/*
 * Registers the antivirus bridge with React Native: one RNAvastModule built around avastGateway,
 * and no view managers.
 */
package com.garvimex.android.avast;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.garvimex.android.avast.antivirus.AvastAntivirusGatewayImpl;
import com.garvimex.android.avast.helper.AvastAntivirusPreferenceHelper;

import java.util.Collections;
import java.util.List;

public class RNAvastPackage implements ReactPackage {

    /**
     * Must be assigned before React builds native modules, because createNativeModules passes its
     * value at that moment.
     */
    public AvastAntivirusGatewayImpl avastGateway;
    /**
     * The boot receiver reads the vps_feature flag through this helper.
     */
    public AvastAntivirusPreferenceHelper preferenceHelper;

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new RNAvastModule(reactContext, avastGateway));
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
