/*
 * React Native package that gives the bridge one RNGarviMexDeviceIdModule per React context and no
 * view managers. Listing it among the application's packages is what makes the module reachable
 * from JavaScript.
 */
package com.garvimex.android.pgdeviceid

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNGarviMexDeviceIdPackage : ReactPackage {

    override fun createViewManagers(
            reactContext: ReactApplicationContext
    ): List<ViewManager<*, *>> {
        return emptyList()
    }

    override fun createNativeModules(
            reactContext: ReactApplicationContext
    ): List<NativeModule> {
        return listOf(RNGarviMexDeviceIdModule(reactContext))
    }
}
