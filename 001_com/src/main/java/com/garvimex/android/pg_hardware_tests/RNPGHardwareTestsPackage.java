/*
 * Registers the hardware tests bridge module with React Native. The package contributes no views
 * and exactly one native module, a new RNPGHardwareTestsModule built on the given application
 * context each time React asks.
 */
package com.garvimex.android.pg_hardware_tests;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class RNPGHardwareTestsPackage implements ReactPackage {

  @Override
  public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.singletonList(new RNPGHardwareTestsModule(reactContext));
  }
}
