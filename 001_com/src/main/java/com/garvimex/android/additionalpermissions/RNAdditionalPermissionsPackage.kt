/*
 * Registers the permissions bridge module with React Native. When React calls createNativeModules,
 * this package builds one module for the given context, and it supplies no native views.
 */
package com.garvimex.android.additionalpermissions

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNAdditionalPermissionsPackage : ReactPackage {
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(RNAdditionalPermissionsModule(reactContext))
    }
}
