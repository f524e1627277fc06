/*
 * Registers RnGarviMexSupportModule with React Native. Each call to createNativeModules builds a
 * new module for the given context, and no view managers are provided.
 */
package com.garvimex.sdk.support

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RnGarviMexSupportPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    return listOf(RnGarviMexSupportModule(reactContext))
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    return listOf()
  }
}
