/*
 * Registers the VPN native module with React Native and contributes no UI components.
 */
package com.garvimex.android.avast.vpn

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import java.util.ArrayList

class RNAvastVpnPackage : ReactPackage {
    /**
     * A new module is built each time React calls this, so each React context gets its own module
     * and its own VPN manager wiring.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            RNAvastVpnModule(reactContext) 
        )
    }

    /**
     * Returning an empty list means this package adds no view managers.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return ArrayList()
    }
}
