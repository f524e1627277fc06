/*
 * Registers RNProtectionReportModule with React Native and contributes no view managers.
 */
package com.garvimex.android.protectionreport

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNProtectionReportPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // Creates a fresh module for each context passed in, and each module builds its own
        // reminder gateway.
        return listOf<NativeModule>(RNProtectionReportModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList<ViewManager<*, *>>()
    }
}
