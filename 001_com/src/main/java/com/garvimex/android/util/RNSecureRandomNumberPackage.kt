/*
 * Registers RNSecureRandomNumberModule with React Native as this package's only native module.
 */
package com.garvimex.android.util

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class RNSecureRandomNumberPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules: MutableList<NativeModule> = ArrayList()
        modules.add(RNSecureRandomNumberModule(reactContext))
        return modules
    }

    /**
     * Returns an empty list, so the package adds no native UI components. The explicit
     * view-manager generic type satisfies the ReactPackage signature.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<out View, out ReactShadowNode<out ReactShadowNode<*>>>> {
        return ArrayList()
    }
}
