/*
 * Registers RNBugTrackerDataProviderModule as this React Native package's single native module;
 * createViewManagers returns an empty list, so no native views are added.
 */
package com.garvimex.android.util.bugtracker

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNBugTrackerDataProviderPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return mutableListOf<NativeModule>(RNBugTrackerDataProviderModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return mutableListOf()
    }

}
