/*
 * Registers RNBiometricsModule with React Native. Each createNativeModules call builds a new
 * module bound to the given context, and createViewManagers supplies an empty list, so no views
 * are added.
 */
package com.garvimex.android.util

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNBiometricsPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return listOf(RNBiometricsModule(reactContext)).toMutableList()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return mutableListOf()
    }
}
